/*
 * Adapts a plain Kotlin function to a LiveData Observer.
 */
package com.zendelia.miraclekeyboard.floatwindow

import androidx.lifecycle.Observer

/**
 * LiveData Observer wrapper for Kotlin function types
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function.invoke(t)
    }

    /**
     * Equality follows the wrapped function, so lookups that use equals treat two wrappers of the
     * same function as one observer.
     */
    override fun equals(other: Any?): Boolean = other is FunctionObserver<*> && function == other.function

    override fun hashCode(): Int = function.hashCode()
}
