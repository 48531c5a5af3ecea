// Stands in for DSBridge-Android (wendu.dsbridge, wendux/DSBridge-Android), which no registry here
// serves: a JS bridge over WebView; the page calls native objects and native calls page handlers.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The page calls {@code _bridge.call("namespace.method", JSON.stringify({data: arg, callback: "cbName"}))};
 * a method taking (Object, CompletionHandler) answers later through {@code window.cbName(value)}, one
 * taking (Object) answers at once with {@code {"code":0,"data":value}}. Native calls a page handler with
 * {@code window.onNativeCall({id, method, args})} (args: a JSON array in a string), and the page answers
 * through {@code _bridge.call("_bridge.returnValue", JSON.stringify({data: {id, data}}))}.
 */
public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_bridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    private final Map<Integer, OnReturnValue<?>> returnHandlers = new HashMap<>();
    private int callId = 0;

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        javascriptObjects.put(BRIDGE_NAME, new InnerObject());
        super.addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes the object's @JavascriptInterface methods callable from the page as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    /** Takes the object of that namespace away: the page's calls to it answer "code" -1. */
    public void removeJavascriptObject(String namespace) {
        javascriptObjects.remove(namespace == null ? "" : namespace);
    }

    public <T> void callHandler(String method, OnReturnValue<T> handler) {
        callHandler(method, null, handler);
    }

    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JSONObject message = new JSONObject();
        try {
            int id = ++callId;
            if (handler != null) {
                synchronized (returnHandlers) {
                    returnHandlers.put(id, handler);
                }
            }
            JSONArray data = new JSONArray();
            if (args != null) for (Object arg : args) data.put(JSONObject.wrap(arg));
            message.put("id", id);
            message.put("method", method);
            message.put("args", data.toString());
        } catch (JSONException e) {
            return;
        }
        evaluate("window.onNativeCall&&window.onNativeCall(" + message + ")");
    }

    private void evaluate(String script) {
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    /** Answers a page call: "code" 0 with the value, or -1 when nothing by that name is there. */
    String call(String name, String argument) {
        int dot = name.lastIndexOf('.');
        String namespace = dot < 0 ? "" : name.substring(0, dot);
        String methodName = name.substring(dot + 1);
        JSONObject result = new JSONObject();
        try {
            result.put("code", -1);
            Object target = javascriptObjects.get(namespace);
            if (target == null) return result.toString();
            JSONObject arg = argument == null || argument.isEmpty() ? new JSONObject() : new JSONObject(argument);
            Object data = arg.opt("data");
            String callbackName = arg.optString("callback", "");
            Method async = find(target, methodName, Object.class, CompletionHandler.class);
            if (async != null) {
                async.invoke(target, data, new PageCallback<>(callbackName));
                result.put("code", 0);
                return result.toString();
            }
            Method sync = find(target, methodName, Object.class);
            if (sync != null) {
                Object value = sync.invoke(target, data);
                result.put("code", 0);
                result.put("data", JSONObject.wrap(value));
            }
        } catch (Exception e) {
            // A failing method answers the page with code -1.
        }
        return result.toString();
    }

    private static Method find(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) return null;
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public class Bridge {
        @JavascriptInterface
        public String call(String name, String argument) {
            return DWebView.this.call(name, argument);
        }
    }

    /** The bridge's own namespace: the page hands back what its handlers return. */
    private class InnerObject {
        @SuppressWarnings("unchecked")
        @JavascriptInterface
        public void returnValue(Object data) {
            if (!(data instanceof JSONObject)) return;
            JSONObject answer = (JSONObject) data;
            OnReturnValue<Object> handler;
            synchronized (returnHandlers) {
                handler = (OnReturnValue<Object>) returnHandlers.remove(answer.optInt("id"));
            }
            if (handler != null) {
                Object value = answer.opt("data");
                mainHandler.post(() -> handler.onValue(value == JSONObject.NULL ? null : value));
            }
        }
    }

    private class PageCallback<T> implements CompletionHandler<T> {
        private final String name;

        PageCallback(String name) {
            this.name = name;
        }

        @Override
        public void complete(T value) {
            answer(JSONObject.wrap(value));
        }

        @Override
        public void complete() {
            answer(null);
        }

        private void answer(Object value) {
            if (name.isEmpty()) return;
            String json = value == null ? "" : JSONObject.quote(String.valueOf(value));
            if (value instanceof JSONObject || value instanceof JSONArray || value instanceof Number
                    || value instanceof Boolean) {
                json = String.valueOf(value);
            }
            evaluate("try{" + name + "(" + json + ");delete window." + name + ";}catch(e){}");
        }
    }
}
