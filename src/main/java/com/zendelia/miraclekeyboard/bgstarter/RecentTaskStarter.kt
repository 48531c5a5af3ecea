package com.zendelia.miraclekeyboard.bgstarter

import android.app.ActivityManager
import android.content.Context
import android.content.Intent

class RecentTaskStarter: ActivityStarter() {

    override fun launch(context: Context, intent: Intent) {
        bringAppToFront(context)
        context.startActivity(intent)
    }

    override fun canStart(): Boolean {
        return true
    }

    /**
     * 将本应用所在的任务移到前台
     */
    fun bringAppToFront(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        activityManager?.let {
            val runningTasks = it.getRunningTasks(100)
            runningTasks?.forEach { task ->
                if (task.topActivity?.packageName == context.packageName) {
                    // 连续调用两次moveTaskToFront
                    activityManager.moveTaskToFront(task.id, 0)
                    activityManager.moveTaskToFront(task.id, 0)
                    return
                }
            }
        }
    }
}
