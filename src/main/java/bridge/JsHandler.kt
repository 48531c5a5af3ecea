package bridge

import com.zendelia.miraclekeyboard.ui.web.entities.JsProtocol

/**
 * One handler of the page's callNative({methodName, params, callbackId}); returns true when it
 * handled the call, so WebViewBridge stops asking the next handler.
 */
interface JsHandler {
    fun handle(protocol: JsProtocol): Boolean
}
