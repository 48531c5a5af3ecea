/*
 * Backs a delegated property with one key in a private SharedPreferences file named ad_config,
 * opened lazily from the app context on first use. Reads and writes pick the getter or putter by
 * the runtime type of the default or new value; only Long, String, Int, Boolean and Float are
 * handled, and anything else throws.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceProperty<T : Any>(
    private val key: String,
    private val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    companion object {
        private const val PREFS_NAME = "ad_config"
        private val preferences: SharedPreferences by lazy {
            Utils.getApp().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        }

        fun clearAll() {
            // Removes every key in the file, so all delegates fall back to their defaults.
            preferences.edit().clear().apply()
        }
    }

    /**
     * The property name is ignored; only key identifies the stored value, so two properties given
     * the same key share data.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return readPreference(key, defaultValue)
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        writePreference(key, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> readPreference(name: String, default: R): R {
        return with(preferences) {
            val result: Any? = when (default) {
                is Long -> getLong(name, default)
                is String -> getString(name, default)
                is Int -> getInt(name, default)
                is Boolean -> getBoolean(name, default)
                is Float -> getFloat(name, default)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }
            result as R
        }
    }

    private fun <R> writePreference(name: String, value: R) {
        with(preferences.edit()) {
            // Each branch returns the editor, so apply commits whichever put ran, updating memory
            // at once and writing to disk asynchronously.
            when (value) {
                is Long -> putLong(name, value)
                is String -> putString(name, value)
                is Int -> putInt(name, value)
                is Boolean -> putBoolean(name, value)
                is Float -> putFloat(name, value)
                else -> throw IllegalArgumentException("This type can be saved into Preferences")
            }.apply()
        }
    }
}
