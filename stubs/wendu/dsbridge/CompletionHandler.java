// Stands in for DSBridge-Android (wendu.dsbridge, wendux/DSBridge-Android), which no registry here
// serves: a JS bridge over WebView; the page calls native objects and native calls page handlers.
package wendu.dsbridge;

/** Handed to an asynchronous native method; the method answers the page through it. */
public interface CompletionHandler<T> {
    /**
     * No setProgressData here.
     */
    void complete(T value);

    void complete();
}
