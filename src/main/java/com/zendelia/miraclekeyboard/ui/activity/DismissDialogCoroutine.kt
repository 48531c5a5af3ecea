/*
 * Suspending block that dismisses MainActivity's loading dialog when invoked; the given scope is
 * not consulted.
 */
package com.zendelia.miraclekeyboard.ui.activity

import kotlinx.coroutines.CoroutineScope

class DismissDialogCoroutine(private val activity: MainActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.getLoadingDialog().dismiss()
    }
}
