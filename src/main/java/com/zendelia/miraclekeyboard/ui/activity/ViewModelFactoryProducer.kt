/*
 * Returns the activity's default ViewModelProvider.Factory, reading it from the activity at each
 * invocation rather than at construction.
 */
package com.zendelia.miraclekeyboard.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
