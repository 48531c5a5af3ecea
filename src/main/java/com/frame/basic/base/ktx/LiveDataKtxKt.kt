/*
 * Holds back LiveData values until a page is shown, as reported by a separate LifecycleEvent
 * LiveData. observeDisplayed never gives the caller's observer to the source directly. Instead,
 * values are copied into a private MutableLiveData that the observer watches under owner, and a
 * copy happens only while the status is RESUME. Delayed copies run on the shared main-thread
 * Handler and check the status again when they fire. observeForeverAutoRemove supplies the
 * observe-until-destroyed behaviour used by the checkOnResume branch.
 */
package com.frame.basic.base.ktx

import android.os.Handler
import android.os.Looper
import androidx.annotation.NonNull
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlin.jvm.internal.Ref

/**
 * Created on first access and shared by every caller in the process.
 */
val mainHandler :Handler get() =mainHandlerLazy.value

private val mainHandlerLazy: Lazy<Handler> = lazy{ Handler(Looper.getMainLooper()) }
/**
 * 延迟数据到页面显示的安全观察者扩展函数
 *
 * @param T 泛型数据类型
 * @param displayStatus LiveData<LifecycleEvent> 页面显示状态LiveData
 * @param owner LifecycleOwner 持有LiveData的生命周期所有者
 * @param checkOnResume Boolean 为true时只分发页面显示期间到达的数据，延迟后再次确认显示状态；为false时暂存页面未显示期间的最后一次数据，在RESUME时分发（默认为false）
 * @param postDelayed Boolean checkOnResume为false时是否延迟分发数据（默认为false）
 * @param checkOnResumeDelay Long 要延迟的毫秒数（默认为0）
 * @param observer Observer<T> 数据观察者
 */
fun <T> LiveData<T>.observeDisplayed(
    @NonNull displayStatus: LiveData<LifecycleEvent>,
    @NonNull owner: LifecycleOwner,
    checkOnResume: Boolean = false,
    postDelayed: Boolean = false,
    checkOnResumeDelay: Long = 0,
    @NonNull observer: Observer<in T>
) {
    // 实际通知observer的LiveData
    val realLiveData = MutableLiveData<T>()
    // Observing under owner means values reach the observer only while owner is at least started.
    // A value set while the owner is stopped is delivered as the latest one once the owner becomes
    // active.
    realLiveData.observe(owner, observer)
    if (!checkOnResume) {
        // 数据暂存器 - 只保存最后一次数据
        val stagingData = Ref.ObjectRef<T?>()
        // 监听原始LiveData更新
        this.observe(owner) { newData ->
            // 清空暂存数据
            stagingData.element = null
            // 当页面显示时，继续检查延迟设置
            if (displayStatus.value == LifecycleEvent.RESUME) {
                // Even with a delay of 0, the copy is deferred to a later main-loop pass. If the
                // page has left RESUME by then, the value is staged instead of delivered.
                if (postDelayed) mainHandler.postDelayed({
                    // 再次检查页面显示状态
                    if (displayStatus.value == LifecycleEvent.RESUME) {
                        // 分发数据
                        realLiveData.value = newData
                    } else {
                        // 保存数据
                        stagingData.element = newData
                    }
                }, checkOnResumeDelay) else realLiveData.value = newData
            } else {
                // 保存数据
                stagingData.element = newData
            }

        }

        // 监听页面显示状态变化
        displayStatus.observe(owner) { event ->
            if (event == LifecycleEvent.RESUME) {
                // 当页面显示时，检查暂存数据
                val data = stagingData.element
                // A staged null looks the same as an empty slot, so a null value that arrived
                // while the page was hidden is never delivered.
                if (data != null) {
                    // If the page is hidden again before this runs, the value stays staged for the
                    // next RESUME.
                    if (postDelayed) mainHandler.postDelayed({
                        // 再次检查页面显示状态
                        if (displayStatus.value == LifecycleEvent.RESUME) {
                            // 自动刷新暂存数据
                            realLiveData.value = data
                            // 清空暂存
                            stagingData.element = null
                        }
                    }, checkOnResumeDelay) else {
                        realLiveData.value = data
                        // 清空暂存
                        stagingData.element = null
                    }
                }
            }
        }
    } else {
        // 监听LiveData更新
        this.observeForeverAutoRemove(owner) {
            // 只有在显示时才更新
            if (displayStatus.value == LifecycleEvent.RESUME) {
                // 延迟后再次确认页面显示状态
                mainHandler.postDelayed({
                    // In this mode, values that arrive while the status is not RESUME are dropped
                    // rather than staged. Because the source is observed forever, values keep
                    // arriving even while owner is stopped, until owner is destroyed.
                    if (displayStatus.value == LifecycleEvent.RESUME) {
                        realLiveData.value = it
                    }
                }, checkOnResumeDelay)
            }
        }
    }
}

// observeForever，并在owner销毁时移除观察者
fun <T> LiveData<T>.observeForeverAutoRemove(owner: LifecycleOwner, observer: Observer<in T>) {
    val data = this
    // Unlike observe, this delivers every change whatever the owner's state is. The lifecycle
    // observer added below is the only thing that removes it.
    data.observeForever(observer)
    owner.lifecycle.addObserver(object :LifecycleEventObserver{
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_DESTROY -> {
                    data.removeObserver(observer)
                }
                else -> {}
            }
        }
    })
}
