// Stands in for DSBridge-Android (wendu.dsbridge, wendux/DSBridge-Android), which no registry here
// serves: a JS bridge over WebView; the page calls native objects and native calls page handlers.
package wendu.dsbridge;

/** Receives what a page handler called by DWebView.callHandler returns. */
public interface OnReturnValue<T> {
    void onValue(T value);
}
