/*
 * Gives page scripts two callable methods: one adds an event key to the fragment's web event keys,
 * the other posts a WebEvent to the default EventBus.
 */
package com.zendelia.miraclekeyboard.ui.web

import android.webkit.JavascriptInterface
import com.blankj.utilcode.util.ThreadUtils
import com.zendelia.miraclekeyboard.ui.web.entities.WebEvent
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus

class WebJsBridge(fragment: WebViewFragment) {
    /**
     * A weak reference, so the bridge does not keep the fragment alive; once it is gone,
     * registerEvent does nothing.
     */
    private val fragmentRef = WeakReference<WebViewFragment>(fragment)

    @JavascriptInterface
    fun registerEvent(eventKey: String?) {
        // A null key returns before touching the collection.
        fragmentRef.get()?.getWebEventKeys()?.add(eventKey ?: return)
    }

    @JavascriptInterface
    fun notifyWeb(eventName: String?, payload: String?) {
        // JavaScript interface calls arrive off the main thread, so posting is moved to the UI
        // thread.
        ThreadUtils.runOnUiThread { EventBus.getDefault().post(WebEvent(eventName, payload)) }
    }
}
