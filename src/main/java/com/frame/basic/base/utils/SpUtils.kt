package com.frame.basic.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * Key-value store of the app (one SharedPreferences file). BaseApplication opens it in
 * attachBaseContext; before that, the first use opens it through the current Application.
 */
object SpUtils {
    private const val NAME = "sp_utils"

    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        // Uses the application context when there is one, so an Activity passed here is not kept.
        prefs = (context.applicationContext ?: context).getSharedPreferences(NAME, Context.MODE_PRIVATE)
    }

    private val sp: SharedPreferences
        get() = prefs ?: Utils.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE).also { prefs = it }

    /**
     * The elvis keeps the result non-null for callers, whatever the platform call returns.
     */
    fun getString(key: String, default: String = ""): String = sp.getString(key, default) ?: default

    /**
     * A null value removes the key. apply writes to disk in the background, while reads see the
     * new value at once.
     */
    fun putString(key: String, value: String?) = sp.edit().putString(key, value).apply()

    fun getBoolean(key: String, default: Boolean = false): Boolean = sp.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    fun getInt(key: String, default: Int = 0): Int = sp.getInt(key, default)

    fun putInt(key: String, value: Int) = sp.edit().putInt(key, value).apply()

    /** Reads the value stored under [key] with the type of [default]. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T = when (default) {
        is Boolean -> sp.getBoolean(key, default)
        is Int -> sp.getInt(key, default)
        is Long -> sp.getLong(key, default)
        is Float -> sp.getFloat(key, default)
        else -> sp.getString(key, default?.toString()) ?: default
    } as T

    /** Stores [value] under [key] with its own type (other types as their text). */
    fun put(key: String, value: Any) {
        // Types other than the four are stored as text, so reading them back needs a String
        // default.
        val editor = sp.edit()
        when (value) {
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    fun remove(key: String) = sp.edit().remove(key).apply()
}
