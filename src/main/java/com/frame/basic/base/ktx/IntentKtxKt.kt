/*
 * Passes a function through an Intent by storing it in a process-wide map and putting only its
 * lookup key into the extras. The receiver reads the String extra under the same key and uses it
 * to fetch the function from functionMap. Each entry is removed when the registering owner is
 * destroyed, or earlier at pause if its Activity is finishing.
 */
package com.frame.basic.base.ktx

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

private val functionTagLazy = lazy { "functionExtraTag" }

val functionTag: String get() = functionTagLazy.value

private val functionMapLazy = lazy {
    HashMap<String, Function<*>>()
}
val functionMap: HashMap<String, Function<*>>
    get() = functionMapLazy.value

fun buildExtraKey(owner: LifecycleOwner, key: String, value: Function<*>): String {
    // The owner's identity hash keeps keys from two live owners apart. The same owner, function
    // and key always produce the same string, so a repeated call overwrites the map entry but
    // still adds another lifecycle observer.
    return "${functionTag}_${identityString(owner)}_${value}_${value.javaClass.name}_$key"
}

fun identityString(any: Any): String =
    any.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(any))

fun Intent.putFunctionExtra(owner: LifecycleOwner, key:String, value:Function<*>){
    val extraKey = buildExtraKey(owner, key, value)

    //将extraKey保存到key对应的extra
    this.putExtra(key, extraKey)
    functionMap[extraKey] = value
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_PAUSE -> {
                    // 检查是否应该移除回调（例如，非配置更改的重建）
                    val shouldRemove = when (source) {
                        is Activity -> source.isFinishing
                        is Fragment -> {
                            // 对于Fragment，检查其Activity是否正在finish
                            source.activity != null && source.requireActivity().isFinishing
                        }
                        else -> false // 忽略其他类型的LifecycleOwner
                    }
                    if (shouldRemove) {
                        functionMap.remove(extraKey)
                    }
                }
                // This also runs when an Activity is recreated for a configuration change, because
                // the old instance is destroyed, so its entry is removed.
                Lifecycle.Event.ON_DESTROY -> {
                    // 无论如何都移除回调
                    functionMap.remove(extraKey)
                }
                else -> {} // 忽略其他事件
            }
        }
    })

}
