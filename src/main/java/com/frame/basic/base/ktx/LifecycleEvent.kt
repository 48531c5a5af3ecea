package com.frame.basic.base.ktx

/**
 * Display states of a page, pushed into the displayStatus LiveData of BaseActivity and BaseFragment
 * and read by observeDisplayed.
 */
enum class LifecycleEvent {
    /**
     * Listed in lifecycle order; there is no START value.
     */
    CREATE, RESUME, PAUSE, STOP, DESTROY
}
