/*
 * Reports page events. show and button tag an event as "show" or "click". bury merges the page,
 * the behavior and any extras into one map and posts it through ApiClient.buryService on a new
 * MainScope coroutine, then returns at once.
 */
package com.zendelia.miraclekeyboard.http

import androidx.collection.arrayMapOf
import com.zendelia.miraclekeyboard.net.ApiClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object BuryHelper {

    /**
     * 展示埋点
     */
    fun show(pageCode: String, extra: HashMap<String, Any>? = null) {
        bury(pageCode, "show", extra)
    }

    /**
     * 点击埋点
     */
    fun button(pageCode: String, extra: Map<String, Any?>? = null) {
        bury(pageCode, "click", extra)
    }

    fun bury(pageCode: String, behavior: String, extra: Map<String, Any?>? = null) {
        val json = arrayMapOf<String, Any?>("behavior" to behavior, "page" to pageCode).apply {
            // Extras are added last, so an extra "page" or "behavior" key overrides the built-in
            // value.
            extra?.let { putAll(it) }
        }
        // Failures are only printed, so callers never learn of them.
        MainScope().launch (CoroutineExceptionHandler { _, throwable ->
            throwable.printStackTrace()
        }){
            ApiClient.buryService.pageBury(json)
        }

    }

}
