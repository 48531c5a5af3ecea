package com.zendelia.miraclekeyboard.bgstarter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.frame.basic.base.BaseApplication
import toast.ToastUtils
import permission.PermissionTracker

abstract class ActivityStarter {
    var next: ActivityStarter? = null

    abstract fun canStart(): Boolean

    /**
     * 当前Starter可用时用[launch]启动[intent]，2秒后检查结果，未启动则交给[next]
     * @param callback 可以用于在单次使用中获取启动结果
     */
    fun start(context: Context, intent: Intent, callback: BackgroundStarterBase? = null) {
        if (canStart()) {
            launch(context, intent)
            MainThreadScheduler.runDelayed(2000) {
                val startResult = callback?.getStartFailureCode() ?: RESULT_UNKNOWN
                Log.d(TAG, "[$TAG] ${this@ActivityStarter::class.java.simpleName} isStarted: $startResult")
                if (startResult == RESULT_NOT_STARTED) {
                    next?.start(context, intent, callback)
                        ?: run {
                            callback?.onStartResult(startResult)
                        }
                } else {
                    callback?.onStartResult(startResult)
                }
            }
        } else {
            next?.start(context, intent, callback) ?: run {
                callback?.onStartResult(RESULT_NOT_STARTED)
            }
        }

    }

    abstract fun launch(context: Context, intent: Intent)

    companion object {
        internal const val TAG = "Starter"
        const val RESULT_OK = 0
        const val RESULT_NOT_STARTED = -1
        const val RESULT_UNKNOWN = -2

        fun startActivity(
            cls: Class<*>?,
            onResumed: (() -> Unit)? = null,
            callback: BackgroundStarterBase? = null,
            block:((Boolean)->Unit)? = null,
            extras: Bundle = Bundle(),
        ) {
            if (isResumed()) {
                onResumed?.invoke()
            } else {
                val context = BaseApplication.application
                val intent = Intent(context, cls).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtras(extras)
                }
                val starterFront = DefaultStarter()
                val recentTaskStarter = RecentTaskStarter()
                val xiaomiStarter = XiaomiStarter()
                starterFront.next = recentTaskStarter
                recentTaskStarter.next = xiaomiStarter
                starterFront.start(
                    context,
                    intent,
                    callback ?: object : BackgroundStarterBase() {
                        override fun getStartFailureCode(): Int {
                            return if (isResumed()) {
                                RESULT_OK
                            } else {
                                RESULT_NOT_STARTED
                            }
                        }

                        override fun onStartResult(result: Int) {
                            block?.invoke(result == RESULT_OK)
                            Log.d(TAG, "result: $result")
                            if (result != RESULT_OK) {
                                ToastUtils.show("请打开后台弹出界面权限以打开app",true)
                                PermissionTracker.track(context, "autoStart")
                            }
                        }
                    }
                )
            }
        }

        fun isResumed(): Boolean {
            return ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.RESUMED
        }
    }
}
