/*
 * Same as ViewModelStoreProducer: returns the activity's ViewModelStore, scoping stored view
 * models to that activity.
 */
package com.zendelia.miraclekeyboard.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducerAlt(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
