/*
 * Sets up the application: attachBaseContext publishes a static reference, prepares SpUtils and
 * registers ActivityTracker, then onCreate starts an InitDepend group whose only task installs a
 * Gson delegate. The class also acts as an application-wide ViewModelStoreOwner, handing out a
 * lazily created store and AndroidViewModelFactory. Nothing shown ever clears that store, so
 * ViewModels held there live as long as the application. A MainScope coroutine scope is created on
 * first use and cancelled in onTerminate.
 */
package com.frame.basic.base

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.multidex.MultiDexApplication
import com.blankj.utilcode.util.GsonUtils
import com.frame.basic.base.app.InitDepend
import com.frame.basic.base.app.ActivityTracker
import com.frame.basic.base.utils.SpUtils
import com.frame.basic.base.utils.json.NullObjectJsonAdapter
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Application基类
 * 提供ViewModelStore管理和协程作用域
 */
open class BaseApplication : MultiDexApplication(), LifecycleObserver, ViewModelStoreOwner,
    HasDefaultViewModelProviderFactory {

    /**
     * ViewModelStore单例管理
     */
    private var _viewModelStore: ViewModelStore? = null

    /**
     * 获取协程作用域
     */
    internal val mCoroutineScope: CoroutineScope by lazy(LazyThreadSafetyMode.NONE) { MainScope() }

    /**
     * 初始化ViewModelStore
     */
    private fun initViewModelStore() {
        // No lock guards this check, so callers are expected to reach it from one thread. Once the
        // field is set, the same store is returned from then on.
        if (_viewModelStore == null) {
            _viewModelStore = ViewModelStore()
        }
    }

    /**
     * Runs before onCreate, so the static application reference and SpUtils are ready before any
     * ContentProvider or onCreate code reads them.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Until this line runs, reading the lateinit BaseApplication.application throws
        // UninitializedPropertyAccessException.
        application = this
        SpUtils.init(this)
        registerActivityLifecycleCallbacks(ActivityTracker())
    }

    override fun onCreate() {
        super.onCreate()
        // This starts right after super.onCreate. The group holds one background-list task (the
        // Gson setup) and an empty main list.
        createInitTaskGroup().start()
    }

    /**
     * 获取ViewModelStore
     * 延迟初始化，只有在需要时才创建
     */
    fun getAppViewModelStore(): ViewModelStore {
        initViewModelStore()
        // The cast cannot fail because initViewModelStore has just made sure the field is
        // non-null.
        return _viewModelStore as ViewModelStore
    }

    override fun getViewModelStore(): ViewModelStore {
        return getAppViewModelStore()
    }

    /**
     * ViewModel工厂
     */
    private var viewModelFactory: ViewModelProvider.Factory? = null

    /**
     * 获取ViewModel工厂
     */
    fun getAppFactory(): ViewModelProvider.Factory {
        if (viewModelFactory == null) {
            // The factory is fetched once and cached, so later calls return the same object.
            viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(this)
        }
        return viewModelFactory as ViewModelProvider.Factory
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return getAppFactory()
    }

    /**
     * 获取默认ViewModel创建参数
     */
    override fun getDefaultViewModelCreationExtras(): CreationExtras {
        return super.getDefaultViewModelCreationExtras()
    }

    /**
     * 创建初始化任务组
     */
    fun createInitTaskGroup(): InitDepend {
        // Each task is a lambda that does its work and returns a String label naming what
        // finished.
        val main = mutableListOf<() -> String>()
        val thread = mutableListOf<() -> String>()

        thread.add {
            initJsonUtils()
        }

        return InitDepend(thread, main)
    }

    /**
     * 初始化Json
     */
    fun initJsonUtils(): String {
        // A hierarchy adapter registered for Any makes NullObjectJsonAdapter apply to every type
        // this Gson instance handles. GsonUtils uses the new instance from then on.
        GsonUtils.setGsonDelegate(
            GsonBuilder().registerTypeHierarchyAdapter(
                Any::class.java, NullObjectJsonAdapter()
            ).create()
        )
        return "JsonUtils -->> init complete"
    }

    /**
     * 应用终止回调
     */
    override fun onTerminate() {
        super.onTerminate()
        // Reading the lazy property here creates the scope if it was never used. Cancelling it
        // cancels every coroutine launched in mCoroutineScope.
        mCoroutineScope.cancel()
    }

    /**
     * Application单例持有者
     */
    companion object {
        /**
         * The lint check is suppressed because this static field holds a Context, namely the
         * Application itself.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var application: com.frame.basic.base.BaseApplication
    }
}
