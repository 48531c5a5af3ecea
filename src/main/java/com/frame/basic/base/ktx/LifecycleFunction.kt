/*
 * Holds a function only while the given owner lives: at ON_DESTROY the reference is set to null,
 * so callers must null-check function before invoking it.
 */
package com.frame.basic.base.ktx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleFunction<T : Function<*>> (
    owner: LifecycleOwner,
    function: T?,
) {
    var function: T? = function

    init {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this@LifecycleFunction.function = null
                }
            }
        })
    }
}
