package com.zendelia.miraclekeyboard.bgstarter

import android.content.Context
import android.content.Intent
import android.os.Build
import kotlin.text.equals

class XiaomiStarter : ActivityStarter() {
    override fun launch(context: Context, intent: Intent) {
        addMiuiFlags(intent)
        context.startActivity(intent)
    }

    override fun canStart(): Boolean {
        return "Xiaomi".equals(Build.MANUFACTURER, ignoreCase = true)
    }

    fun addMiuiFlags(intent: Intent) {
        try {
            val method = intent::class.java.getDeclaredMethod(
                "addMiuiFlags",
                Int::class.java
            )
            method.invoke(intent, 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        fun init(context: Context) {
        }
    }
}
