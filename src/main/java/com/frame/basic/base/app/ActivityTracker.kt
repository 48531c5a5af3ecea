/*
 * Mirrors activity lifetimes into ActivityManager2. Each created activity is pushed. It is removed
 * when it pauses while finishing, or when it is destroyed, whichever comes first. All other
 * lifecycle events are ignored.
 */
package com.frame.basic.base.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.frame.basic.base.utils.ActivityManager2

/**
 * Activity生命周期追踪器
 * 自动追踪Activity的创建和销毁，维护Activity栈
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Activity创建时回调
     * @param activity 创建的Activity
     * @param savedInstanceState 保存的实例状态
     */
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // savedInstanceState is not checked, so an activity instance recreated after a
        // configuration change is pushed like a new one.
        ActivityManager2.push(activity)
    }

    /**
     * Activity销毁时回调
     * @param activity 销毁的Activity
     */
    override fun onActivityDestroyed(activity: Activity) {
        // 在Destroyed时确保从栈中移除
        ActivityManager2.remove(activity)
    }

    /**
     * Activity暂停时回调
     * @param activity 暂停的Activity
     */
    override fun onActivityPaused(activity: Activity) {
        // 正在finishing时提前从栈中移除
        if (activity.isFinishing) {
            // Removing at pause drops a finishing activity before the next one resumes.
            // onActivityDestroyed calls remove again for the same instance.
            ActivityManager2.remove(activity)
        }
    }

    /**
     * Activity启动时回调（不处理）
     */
    override fun onActivityStarted(activity: Activity) {}

    /**
     * Activity恢复时回调（不处理）
     */
    override fun onActivityResumed(activity: Activity) {}

    /**
     * Activity停止时回调（不处理）
     */
    override fun onActivityStopped(activity: Activity) {}

    /**
     * Activity保存实例状态时回调（不处理）
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
