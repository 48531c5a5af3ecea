/*
 * Exposes a static API over one process-wide AppLogApi object, held in instance and built by
 * createInstance when the class loads. initialize and initializeWithActivity take the class lock,
 * use the volatile initialized flag so that only the first of them configures that object, and
 * fill in a default app name beforehand. setDebugLogging changes DebugLogger instead, getInstance
 * hands out the shared object, and createInstance builds separate ones. Every remaining method
 * passes its arguments unchanged to one method of instance and returns its result, so all callers
 * act on the same object and no other state is kept here.
 */
package app.log;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.bytedance.applog.oneid.IDBindCallback;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import callback.EventCallback;
import core.AppContext;
import core.AppLogImpl;
import core.Preconditions;
import debug.DebugLogger;
import logging.LogListener;
import network.NetworkClient;
import storage.Storage;
import tracking.TrackListener;
import tracking.ValueProvider;

/**
 * Facade of AppLog API, any api of AppLog will be delegated to the default instance.
 */
public final class AppLog {

    /**
     * Built during class initialization, which finishes before any static method body runs, so
     * readers never see null. Being final, the facade can never be pointed at another object, and
     * objects from later createInstance calls are never reached through it.
     */
    public static final AppLogApi instance = createInstance();

    /**
     * True once either initializer has begun configuring instance. It is only written inside the
     * synchronized (AppLog.class) blocks, and nothing in this class resets it. Because the field
     * is public, volatile makes the write visible to code that reads it outside that lock.
     */
    public static volatile boolean initialized = false;

    /**
     * Returns the same object on each call. Use it for AppLogApi methods that have no static
     * wrapper here, such as reset, prepare, getSdkVersion or setLogLevel.
     */
    public static AppLogApi getInstance() {
        return instance;
    }

    /**
     * Each call returns a new AppLogImpl. The field initializer of instance makes the first call.
     * Objects from any later call are independent of the facade, are not guarded by initialized,
     * and get no default app name from the code below.
     */
    public static AppLogApi createInstance() {
        return new AppLogImpl();
    }

    /**
     * Initialize default AppLog instance, calling `AppLog.initialize` multiple times
     * is allowed, but only the first time will take effect.
     */
    public static void initialize(@NonNull Context context, @NonNull AppConfig config) {
        // Holding the class lock makes the check, the flag write and the delegation one step. Two
        // threads entering this method or initializeWithActivity together therefore cannot both
        // configure instance: the second waits and then finds the flag already true.
        synchronized (AppLog.class) {
            // Skips when the default instance was already initialized
            if (Preconditions.checkNotInitialized(initialized, "Default AppLog is initialized, please create another instance by `AppLog.newInstance()`")) {
                return;
            }
            // Set before delegating, so even if instance.initialize throws, later calls meet a
            // true flag and do not retry.
            initialized = true;
            // TextUtils.isEmpty is true for null and for a zero-length name, so both get the
            // default, while a name made only of spaces is kept. The caller's AppConfig is
            // modified in place, so it still holds the default after this returns.
            if (TextUtils.isEmpty(config.getAppName())) {
                config.setAppName("applog_stats");
            }
            // Runs under the class lock, so anything instance.initialize does before returning
            // also holds back any concurrent caller of either initializer.
            instance.initialize(context, config);
        }
    }

    public static void setAppContext(@NonNull AppContext context){
        instance.setAppContext(context);
    }

    public static void sendJsonEvent(JSONObject object) {
        instance.sendJsonEvent(object);
    }

    /**
     * Shares the lock, the initialized flag and the app-name default with initialize. Whichever of
     * the two runs first is the only one that configures instance, and a later call of either does
     * nothing. The activity is passed on as given.
     */
    public static void initializeWithActivity(@NonNull Context context, @NonNull AppConfig config, Activity activity) {
        synchronized (AppLog.class) {
            if (Preconditions.checkNotInitialized(initialized, "Default AppLog is initialized, please create another instance by `new AppLogInstance()`")) {
                return;
            }
            initialized = true;
            if (TextUtils.isEmpty(config.getAppName())) {
                config.setAppName("applog_stats");
            }
            instance.initializeWithActivity(context, config, activity);
        }
    }

    public static void setUserProperty(@NonNull String key, @NonNull String value) {
        instance.setUserProperty(key, value);
    }

    public static void setLogEnabled(boolean enabled) {
        // Unlike setDebugLogging, this setting goes to instance.
        instance.setLogEnabled(enabled);
    }

    public static void setDebugLogging(boolean enabled) {
        // Changes the static DebugLogger setting and touches nothing on instance, so it does not
        // depend on whether an initializer has run.
        DebugLogger.setEnabled(enabled);
    }

    @Deprecated
    public static boolean isEnabled() {
        return instance.isEnabled();
    }

    public static void setLogListener(LogListener listener) {
        instance.setLogListener(listener);
    }

    public static boolean isDebugMode() {
        return instance.isDebugMode();
    }

    public static boolean isStarted() {
        return instance.isStarted();
    }

    public static boolean isPrivacyMode() {
        return instance.isPrivacyMode();
    }

    public static void stopTracking() {
        instance.stopTracking();
    }
    /**
     * Forwards to start, the counterpart of stopTracking on AppLogApi; the interface has no
     * startTracking method.
     */
    public static void startTracking() {
        instance.start();
    }
    /**
     * Takes the same ResultCallback type as addInitListener below; how the two registrations
     * differ is decided by instance.
     */
    public static void setInitCallback(@Nullable ResultCallback callback) {
        instance.setInitCallback(callback);
    }

    @AnyThread
    public static void addInitListener(@Nullable ResultCallback listener) {
        instance.addInitListener(listener);
    }

    public static void setAppId(String appId) {
        instance.setAppId(appId);
    }

    public static void setAppKey(String akey) {
        instance.setAppKey(akey);
    }

    public static void setAppName(@NonNull String name) {
        instance.setAppName(name);
    }

    public static void setChannelName(@NonNull String channel) {
        instance.setChannelName(channel);
    }

    @Deprecated
    public static void setDataEnabled(boolean enabled) {
        instance.setDataEnabled(enabled);
    }

    public static boolean isProfileEnabled() {
        return instance.isProfileEnabled();
    }

    /**
     * Returns the string from instance as is; no null check or default is added here.
     */
    public static String fetchDeviceId(final Context context, final String url, final boolean logEnable,
                                       final RequestParams requestParams) {
        return instance.fetchDeviceId(context, url, logEnable, requestParams);
    }

    public static void initWithConfig(final Context context, final Map<String, String> header,
                                      final boolean logEnable, final RequestParams requestParams) {
        instance.initWithConfig(context, header, logEnable, requestParams);
    }

    public static boolean isFirstLaunch() {
        return instance.isFirstLaunch();
    }

    public static void setInstallIdentifier(@Nullable String iid) {
        instance.setInstallIdentifier(iid);
    }

    /**
     * Takes a HashMap of Object values, unlike addCustomParams, which takes a Map of String
     * values.
     */
    public static void setCustomParams(HashMap<String, Object> customOaid) {
        instance.setCustomParams(customOaid);
    }

    @NonNull
    public static String getAppId() {
        return instance.getAppId();
    }

    /**
     * @return get appId from memory of local storage, may not be the latest one.
     */
    @NonNull
    public static String getPersistedAppId() {
        return instance.getPersistedAppId();
    }

    @NonNull
    public static String getAppKey() {
        return instance.getAppKey();
    }

    @NonNull
    public static String getAppVersion() {
        return instance.getAppVersion();
    }

    @NonNull
    public static String getChannel() {
        return instance.getChannel();
    }

    @NonNull
    public static String getSessionId() {
        return instance.getSessionId();
    }

    @NonNull
    public static String getDeviceId() {
        return instance.getDeviceId();
    }

    @Nullable
    public static String getUserId() {
        return instance.getUserId();
    }

    @Deprecated
    public static String getPackageInfo() {
        return instance.getPackageInfo();
    }

    @NonNull
    public static String getServerHost() {
        return instance.getServerHost();
    }

    @NonNull
    public static JSONObject getDeviceInfo() {
        return instance.getDeviceInfo();
    }

    public static void setDeepLinkUrl(@NonNull String deepLinkUrl) {
        instance.setDeepLinkUrl(deepLinkUrl);
    }

    /**
     * The checked exceptions, including those from reflection, reach the caller unchanged; nothing
     * here catches or wraps them.
     */
    public static void handleDeepLink(Uri deepLinkUri) throws IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException, JSONException {
        instance.handleDeepLink(deepLinkUri);
    }

    public static boolean isAutoTrack() {
        return instance.isAutoTrack();
    }

    public static void setApiHost(@NonNull String host) {
        instance.setApiHost(host);
    }

    public static void setSessionTimeout(long sessionTimeout) {
        instance.setSessionTimeout(sessionTimeout);
    }

    /**
     * The parameter is a boxed Long, so null can be passed through to instance.
     */
    public static void setUid(Long uid) {
        instance.setUid(uid);
    }

    public static void setAccount(Account account) {
        instance.setAccount(account);
    }

    @Nullable
    public static AppConfig getConfig() {
        return instance.getConfig();
    }

    public static EventConfig getEventConfig() {
        return instance.getEventConfig();
    }

    public static void setEventConfig(EventConfig config) {
        instance.setEventConfig(config);
    }

    public static void clearCache() {
        instance.clearCache();

    }

    public static void setSessionProperty(@Nullable String key, @Nullable String value) {
        instance.setSessionProperty(key, value);
    }

    public static boolean isEncrypted() {
        return instance.isEncrypted();
    }
    public static ValueProvider getValueProvider(@NonNull String key) {
        return instance.getValueProvider(key);
    }

    @NonNull
    public static String getDeviceModel() {
        return instance.getDeviceModel();
    }

    @NonNull
    public static String getAbTestGroup() {
        return instance.getAbTestGroup();
    }

    @NonNull
    public static String getUserUniqueId() {
        return instance.getUserUniqueId();
    }

    public static void setUserUniqueId(String uniqueId) {
        instance.setUserUniqueId(uniqueId);
    }

    /**
     * dur arrives at instance as the minTime parameter of AppLogApi.setDurationCallback.
     */
    public static void setDurationCallback(int dur, DurationCallback callback) {
        instance.setDurationCallback(dur, callback);
    }

    public static void setUserInfo(UserInfo userInfo) {
        instance.setUserInfo(userInfo);
    }

    @Nullable
    public static UserInfo getUserInfo() {
        return instance.getUserInfo();
    }

    public static void trackPageEvent(@NonNull String label, @Nullable JSONObject params) {
        instance.trackPageEvent(label, params);
    }

    public static void trackEvent(@NonNull String label, @Nullable JSONObject params) {
        instance.trackEvent(label, params);
    }

    /**
     * Unlike trackEvent, the parameters come as an Android Bundle, and duration is passed through
     * as an int.
     */
    public static void trackEventWithDuration(@NonNull String label, @Nullable Bundle params, int duration) {
        instance.trackEventWithDuration(label, params, duration);
    }

    public static void trackEventWithFlag(@NonNull String type, @Nullable JSONObject data, int flags) {
        instance.trackEventWithFlag(type, data, flags);
    }
    public static void trackBundleEvent(@NonNull String label, @Nullable Bundle params) {
        instance.trackBundleEvent(label, params);
    }


    public static void trackCustomEvent(String event, JSONObject params) {
        instance.trackCustomEvent(event, params);
    }

    public static void trackActivity(Activity activity) {
        instance.trackActivity(activity);
    }

    public static void startActivityTracking(@NonNull Activity activity, int flags) {
        instance.startActivityTracking(activity, flags);
    }

    public static void trackDialog(Dialog dialog, String name) {
        instance.trackDialog(dialog, name);
    }

    public static void registerSendCallback(EventSendCallback callback) {
        instance.registerSendCallback(callback);
    }

    /**
     * Counterpart of registerSendCallback, taking the same EventSendCallback type.
     */
    public static void unregisterEventListener(EventSendCallback callback) {
        instance.unregisterEventListener(callback);
    }

    public static void trackRaw(JSONObject data) {
        instance.trackRaw(data);
    }


    public static void trackLocation(float latitude, float longitude, String coordinate) {
        instance.trackLocation(latitude, longitude, coordinate);
    }

    public static void setTrafficSource(@NonNull String mediaSource) {
        instance.setTrafficSource(mediaSource);
    }

    public static JSONObject getViewProperties(View view) {
        return instance.getViewProperties(view);
    }

    public static void enableViewTracking(View view) {
        instance.enableViewTracking(view);
    }

    public static boolean isViewTracked(View view) {
        return instance.isViewTracked(view);
    }

    public static void setViewPageName(@NonNull View view, @NonNull String pageName) {
    
        instance.setViewPageName(view, pageName);
    }

    public static void setViewId(View view, String viewId) {
        instance.setViewId(view, viewId);
    }

    public static void bindTag(Object target, String tag) {
        instance.bindTag(target, tag);
    }

    public static void markViewAsExposed(View view) {
        instance.markViewAsExposed(view);
    }

    public static void setViewTag(@NonNull View view, @NonNull String tag) {
        instance.setViewTag(view, tag);
    }

    public static void setTargetObject(Object target) {
        instance.setTargetObject(target);
    }

    public static void trackObjectEvent(Object target, JSONObject data) {
        instance.trackObjectEvent(target, data);
    }

    public static void setViewExtras(View view, JSONObject extras) {
        instance.setViewExtras(view, extras);
    }

    public static void setViewData(View view, JSONObject properties) {
        instance.setViewData(view, properties);
    }

    // Track activity events
    public static void trackActivityEvent(Activity activity, JSONObject data) {
        instance.trackActivityEvent(activity, data);
    }


    public static void trackPageView(JSONObject page) {
        instance.trackPageView(page);
    }

    public static void setPageAutoTrack(boolean enabled) {
        instance.setPageAutoTrack(enabled);
    }

    /**
     * Java packs the varargs into one Class array before forwarding, so a call with no arguments
     * passes an empty array, not null. addIgnoredActivities below forwards the same way, and
     * isClassIgnored asks instance about a single class.
     */
    public static void setAutoTrackIgnored(Class<?>... activities) {
        instance.setAutoTrackIgnored(activities);
    }

    public static boolean isClassIgnored(Class<?> cls) {
        return instance.isClassIgnored(cls);
    }

    public static void addIgnoredActivities(Class<?>... activities) {
        instance.addIgnoredActivities(activities);
    }

    /**
     * Forwards to flushCache, which is separate from flushEvents; that method forwards to flush.
     */
    public static void flushCache() {
        instance.flushCache();
    }

    public static void sendRawData(JSONObject data) {
        instance.sendRawData(data);
    }

    public static void addCustomParams(Map<String, String> params) {
        instance.addCustomParams(params);
    }

    public static void initStorage(@NonNull Context context) {
        instance.initStorage(context);
    }

    public static void setSensitiveKeys(List<String> keys, boolean defaultMode) {
        instance.setSensitiveKeys(keys, defaultMode);
    }

    /**
     * T is inferred from defValue. This overload is annotated nullable, so a caller must handle
     * null even when defValue is not null.
     */
    @Nullable
    public static <T> T getSetting(String key, T defValue) {
        return instance.getSetting(key, defValue);
    }

    /**
     * Also forwards an explicit Class token for T; unlike the overload above, it carries no
     * nullness annotation.
     */
    public static <T> T getSetting(String key, T defValue, Class<T> type) {
        return instance.getSetting(key, defValue, type);
    }

    public static void setUserAgent(String ua) {
        instance.setUserAgent(ua);
    }

    public static void setCommonParams(JSONObject commonParams) {
        instance.setCommonParams(commonParams);
    }

    public static void setHeaderData(JSONObject header) {
        instance.setHeaderData(header);
    }

    public static void setTrackListener(TrackListener l) {
        instance.setTrackListener(l);
    }

    public static Storage getStorage() {
        return instance.getStorage();
    }

    public static void setDebugTag(String debugTag) {
        instance.setDebugTag(debugTag);
    }

    @Nullable
    public static DataProvider getDataProvider() {
        return instance.getDataProvider();
    }

    @Nullable
    public static JSONObject getSessionProperties() {
        return instance.getSessionProperties();
    }

    /**
     * Forwards to instance.flush, not to a method named flushEvents. It is annotated for worker
     * threads, so it should not be called on the main thread.
     */
    @WorkerThread
    public static void flushEvents() {
        instance.flush();
    }

    public static void registerEventSender(EventSender sender) {
        instance.registerEventSender(sender);
    }

    public static void registerEventRecorder(EventRecorder recorder) {
        instance.registerEventRecorder(recorder);
    }

    public static void removeEventRecorder(EventRecorder recorder) {
        instance.removeEventRecorder(recorder);
    }

    public static void unregisterEventSender(EventSender sender) {
        instance.unregisterEventSender(sender);
    }

    public static void registerPageEvents(final EventSender sender, final PageEventListener pageEvents) {
        instance.registerPageEvents(sender, pageEvents);
    }

    public static void addPageListener(final EventSender sender, final PageEventListener pageEvents) {
        instance.addPageListener(sender, pageEvents);
    }
    
    public static void setUserTag(boolean isLogined, String uat) {
        instance.setUserTag(isLogined, uat);
    }

    public static void setIntakeEnabled(boolean intakeEnabled) {
        instance.setIntakeEnabled(intakeEnabled);
    }

    @Nullable
    public static String getOaid() {
        return instance.getOaid();
    }

    public static void bindOneId(Map<String, String> uids, IDBindCallback callback) {
        instance.bindOneId(uids, callback);
    }

    public static Map<String, String> getCustomHeaders() {
        return instance.getCustomHeaders();
    }

    public static void addCustomDataProvider(final DataProvider provider) {
        instance.addCustomDataProvider(provider);
    }

    /**
     * @return NetworkClient instance
     */
    @NonNull
    public static NetworkClient getNetworkClient() {
        return instance.getNetworkClient();
    }

    /**
     * Also annotated for worker threads; call it off the main thread.
     */
    @WorkerThread
    public static void syncWithServer() {
        instance.syncWithServer();
    }

    public static void initNetwork(@NonNull Context context) {
        instance.initNetwork(context);
    }

    public static void setExtraInfo(String key, Object value) {
        instance.setExtraInfo(key, value);
    }

    /**
     * Returns an Android Context, distinct from getAppContext below, which returns core.AppContext
     * and may be null.
     */
    public static Context getContext() {
        return instance.getContext();
    }

    @Nullable
    public static AppContext getAppContext() {
        return instance.getAppContext();
    }

    public static void setHeaderProvider(HeaderProvider provider) {
        instance.setHeaderProvider(provider);
    }
    public static void setRegionCode(@NonNull String region) {
        instance.setRegionCode(region);
    }

    public static void sendData(JSONObject data, EventCallback callback) {
        instance.sendData(data, callback);
    }

    public static void appendData(JSONObject data, EventCallback callback) {
        instance.appendData(data, callback);
    }
}
