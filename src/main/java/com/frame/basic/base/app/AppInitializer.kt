/*
 * Contract for components that join application startup: context attachment, SDK setup,
 * foreground/background changes, teardown, release and an optional InitDepend task group.
 */
package com.frame.basic.base.app

import android.app.Application
import android.content.Context

/**
 * 应用初始化器接口
 */
interface AppInitializer {
    fun attachContext(base: Context)

    /**
     * initSdk and onAppDestroy have empty defaults, so implementers may skip them.
     */
    fun initSdk(application: Application) {}

    fun onAppForeground(app: Application)
    fun onAppBackground(app: Application)
    fun onAppDestroy(application: Application) {}

    /** 释放资源 */
    fun release()

    /**
     * 创建初始化任务组
     */
    fun createInitTasks(): InitDepend?
}
