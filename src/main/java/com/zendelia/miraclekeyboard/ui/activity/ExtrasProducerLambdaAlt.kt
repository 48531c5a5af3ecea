/*
 * Same logic as ExtrasProducerLambda. It returns the optional producer's extras, or falls back to
 * the activity's default CreationExtras when no producer exists.
 */
package com.zendelia.miraclekeyboard.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProducerLambdaAlt(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
