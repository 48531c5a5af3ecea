package com.zendelia.miraclekeyboard.http

import com.zendelia.miraclekeyboard.advert.AdvertCodeBean
import com.zendelia.miraclekeyboard.net.ApiClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object AdvertTracker {

    /** Ad events ("request", "response", "show", "click", "error") go to the advertising bury. */
    object Tracker {
        fun report(bean: AdvertCodeBean?, behavior: String) {
            // A null bean reports nothing.
            bean ?: return
            // Null fields are left out, so the map passed on holds no null values.
            val params = mapOf<String, Any?>(
                "adSceneId" to bean.adSceneId,
                "adSeatCode" to bean.adSeatCode,
                "adDockingName" to bean.adDockingName,
                "adPageCode" to bean.adPageCode,
                "ecpm" to bean.ecpm,
                "jsonParam" to bean.jsonParam,
                "behavior" to behavior,
            ).filterValues { it != null }.mapValues { it.value!! }
            // As with BuryHelper, a failed report is only printed and never reaches the ad flow.
            MainScope().launch(CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }) {
                // Each report starts its own coroutine, and nothing waits for it.
                ApiClient.adService.adBury(params)
            }
        }
    }
}
