/*
 * Handles calls from the web page for one WebViewFragment, keeping only a weak reference so the
 * fragment can be collected. Only "previewImage" is handled, and it answers through
 * "nativeCallback"; any other method, or a fragment or activity that is gone, returns false and
 * sends no answer.
 */
package bridge

import com.frame.basic.base.imageloader.UploadHelper
import com.google.gson.Gson
import com.zendelia.miraclekeyboard.ui.web.WebViewFragment
import com.zendelia.miraclekeyboard.ui.web.entities.JsProtocol
import com.zendelia.miraclekeyboard.ui.web.entities.PreviewImg
import java.lang.ref.WeakReference

/**
 * Handles the page's callNative calls for its fragment and answers each through the page's
 * "nativeCallback" handler with the call's callbackId.
 */
class JsProtocolHandler(fragment: WebViewFragment) : JsHandler {
    private val fragmentRef = WeakReference(fragment)

    override fun handle(protocol: JsProtocol): Boolean {
        val fragment = fragmentRef.get() ?: return false
        when (protocol.methodName) {
            "previewImage" -> {
                // Missing fields fall back to position 0 and an empty list.
                val img = Gson().fromJson(protocol.params, PreviewImg::class.java)
                val activity = fragment.activity ?: return false
                UploadHelper.previewImage(activity, img?.curPos ?: 0, img?.data.orEmpty())
            }
            else -> return false
        }
        // The answer carries the callbackId and the method name, so the page can match it to its
        // call.
        fragment.getWebView().callHandler<Any>("nativeCallback", arrayOf(protocol.callbackId, protocol.methodName), null)
        return true
    }
}
