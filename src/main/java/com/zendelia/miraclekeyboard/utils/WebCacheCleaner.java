/*
 * Clears the app's WebView data: the cache directory, cookies, the WebView databases, Web Storage
 * and the webcache and webviewCache folders. Any Exception thrown by these steps is caught and
 * printed rather than passed to the caller.
 */
package com.zendelia.miraclekeyboard.utils;

import android.webkit.CookieManager;
import android.webkit.WebStorage;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class WebCacheCleaner {
    @NotNull
    public static final WebCacheCleaner INSTANCE = new WebCacheCleaner();

    /**
     * Receives the result of the asynchronous cookie removal and ignores it.
     */
    public static final void onCookiesRemoved(Boolean removed) {
    }

    public final void clearWebData() {
        try {
            Utils.getApp().getCacheDir().delete();
            // Cookie removal runs asynchronously, so the later steps do not wait for it to finish.
            CookieManager.getInstance().removeAllCookies( removed -> onCookiesRemoved(removed));
            Utils.getApp().deleteDatabase("webview.db");
            Utils.getApp().deleteDatabase("webviewCache.db");
            WebStorage.getInstance().deleteAllData();
            File webcache = new File(Utils.getApp().getFilesDir().getAbsolutePath() + "/webcache");
            File webviewCache = new File(Utils.getApp().getCacheDir().getAbsolutePath() + "/webviewCache");
            // Each folder is checked for existence first; only its contents are deleted, and the
            // folder itself stays.
            if (webviewCache.exists()) {
                FileUtils.deleteFilesInDir(webviewCache);
            }
            if (webcache.exists()) {
                FileUtils.deleteFilesInDir(webcache);
            }
        } catch (Exception e) {
            // An exception in any step skips all the steps after it; the stack trace is printed
            // and nothing is rethrown.
            e.printStackTrace();
        }
    }
}
