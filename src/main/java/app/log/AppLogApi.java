/*
 * Declares the operations of one AppLog instance. AppLog forwards each static call to one of these
 * methods on its shared object, and AppLog.createInstance returns an AppLogImpl as this type. Some
 * methods have no static wrapper, such as getSdkVersion, getInstallInfo, prepare, reset,
 * setBlockedFields, getEventStorage and setSettingsCallback. Those are reached through
 * AppLog.getInstance, AppLog.createInstance or AppLogLookup.find. Callback interfaces of this
 * package, such as EventSender, EventRecorder, DurationCallback and HeaderProvider, enter through
 * its register, add and set methods.
 */
package app.log;

import android.accounts.Account;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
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
import core.AbTestConfig;
import core.AppContext;
import core.EventStorage;
import core.SettingsCallback;
import logging.LogListener;
import network.NetworkClient;
import storage.Storage;
import tracking.TrackListener;
import tracking.ValueProvider;

public interface AppLogApi {
    void bindOneId(Map<String, String> uidMap, IDBindCallback callback);

    void setApiHost(@NonNull String host);

    @NonNull
    NetworkClient getNetworkClient();

    Map<String, String> getCustomHeaders();

    void appendData(JSONObject data, EventCallback callback);

    boolean isStarted();

    /**
     * Takes the same EventSender and PageEventListener pair as registerPageEvents; AppLog forwards
     * each one unchanged.
     */
    void addPageListener(EventSender sender, PageEventListener pageEvents);

    String getSdkVersion();

    /**
     * Annotated for worker threads, like flush; AppLog.syncWithServer and AppLog.flushEvents carry
     * the same annotation.
     */
    @WorkerThread
    void syncWithServer();

    String getUserId();

    /**
     * AppLog.setDurationCallback passes its dur argument here as minTime.
     */
    void setDurationCallback(int minTime, DurationCallback callback);

    void trackEventWithDuration(@NonNull String event, @Nullable Bundle params, int duration);

    @Nullable
    AbTestConfig getInstallInfo();

    @NonNull
    String getAbTestGroup();

    /**
     * AppLog calls this at most once on its shared object, under the class lock and after
     * defaulting an empty app name. Objects from AppLog.createInstance get no such guard from the
     * facade.
     */
    void initialize(@NonNull Context context, @NonNull AppConfig config);

    @Deprecated
    void setDataEnabled(boolean enabled);

    void trackObjectEvent(Object target, JSONObject data);

    void setChannelName(@NonNull String channel);

    void setSensitiveKeys(List<String> sensitive, boolean defaultMode);

    void startActivityTracking(@NonNull Activity activity, int flags);

    void setViewPageName(@NonNull View view, @NonNull String pageName);

    /**
     * Read side of setLogListener; AppLog exposes only the setter.
     */
    LogListener getLogListener();

    @Nullable
    String getOaid();

    /**
     * Read side of setLogEnabled, with no static wrapper in AppLog; it is separate from the
     * deprecated isEnabled.
     */
    boolean isLogEnabled();

    void initNetwork(@NonNull Context context);

    void setCustomParams(HashMap<String, Object> customProperties);

    void setAppContext(@NonNull AppContext context);

    @Nullable
    AppConfig getConfig();

    ValueProvider getValueProvider(@NonNull String key);

    /**
     * Counterpart of registerSendCallback, taking the same EventSendCallback type.
     */
    void unregisterEventListener(EventSendCallback callback);

    void setViewData(View view, JSONObject properties);

    void setLogListener(LogListener listener);

    void setAccount(Account account);

    /**
     * Throws checked reflection and JSON exceptions, which AppLog.handleDeepLink passes on without
     * catching.
     */
    void handleDeepLink(Uri deepLinkUri) throws IllegalAccessException, InstantiationException, NoSuchMethodException,
            InvocationTargetException, JSONException;

    void setIntakeEnabled(boolean intakeEnabled);

    void trackPageEvent(@NonNull String event, @Nullable JSONObject params);

    void markViewAsExposed(View view);

    void setUserInfo(UserInfo userInfo);

    @NonNull
    String getAppKey();

    void setAppKey(String appKey);

    @NonNull
    JSONObject getDeviceInfo();

    void setDebugTag(String debugTag);

    EventConfig getEventConfig();

    void prepare(@NonNull Context context);

    @NonNull
    String getDeviceId();

    void addCustomParams(Map<String, String> params);

    void initStorage(@NonNull Context context);

    @Nullable
    DataProvider getDataProvider();

    void setSessionProperty(@Nullable String key, @Nullable String value);

    void setCommonParams(JSONObject commonParams);

    @NonNull
    String getAppId();

    void reset();

    @NonNull
    String getUserUniqueId();

    void bindTag(Object target, String tag);

    Storage getStorage();

    void setTrackListener(TrackListener listener);

    /**
     * Counterpart of registerEventSender.
     */
    void unregisterEventSender(EventSender sender);

    void trackEvent(@NonNull String event, @Nullable JSONObject params);

    void setBlockedFields(String[] fields);

    @NonNull
    String getPersistedAppId();

    /**
     * Nullable result even when the default is not null; the overload with a Class token follows
     * later in this interface.
     */
    @Nullable
    <T> T getSetting(String key, T defaultValue);

    @Deprecated
    boolean isEnabled();

    String fetchDeviceId(Context context, String url, boolean logEnable, RequestParams requestParams);

    void setTrafficSource(@NonNull String mediaSource);

    void setInitCallback(@Nullable ResultCallback callback);

    void setEventConfig(EventConfig config);

    void addCustomDataProvider(DataProvider provider);

    void setHeaderData(JSONObject header);

    JSONObject getViewProperties(View view);

    /**
     * Paired with setLogLevel. Neither has a static wrapper in AppLog, so both are reached through
     * AppLog.getInstance or another instance.
     */
    int getLogLevel();

    void sendData(JSONObject data, EventCallback callback);

    void clearCache();

    void addIgnoredActivities(Class<?>... activities);

    boolean isClassIgnored(Class<?> cls);

    void setSessionTimeout(long sessionTimeout);

    /**
     * Reached from AppLog.flushEvents; separate from flushCache.
     */
    @WorkerThread
    void flush();

    EventStorage getEventStorage();

    @Nullable
    UserInfo getUserInfo();

    void setExtraInfo(String key, Object value);

    @Nullable
    AppContext getAppContext();

    Context getContext();

    @NonNull
    String getSessionId();

    <T> T getSetting(String key, T defaultValue, Class<T> type);

    /**
     * Read side of setTrackListener; only the setter has a static wrapper.
     */
    TrackListener getTrackListener();

    void initWithConfig(Context context, Map<String, String> header, boolean logEnable, RequestParams requestParams);

    /**
     * Shares the facade's one-time guard with initialize, so on the shared object only one of the
     * two is called.
     */
    void initializeWithActivity(@NonNull Context context, @NonNull AppConfig config, Activity activity);

    void sendJsonEvent(JSONObject log);

    boolean isProfileEnabled();

    void setInstallIdentifier(@Nullable String iid);

    /**
     * Annotated for any thread, as is ResultCallback.onResult, so a listener's onResult may run on
     * whatever thread delivers the result.
     */
    @AnyThread
    void addInitListener(@Nullable ResultCallback listener);

    void setUserProperty(@NonNull String key, @NonNull String value);

    @NonNull
    String getDeviceModel();

    void setDeepLinkUrl(@NonNull String deepLinkUrl);

    boolean isDebugMode();

    void setUserAgent(String userAgent);

    void setRegionCode(@NonNull String region);

    /**
     * Counterpart of registerEventRecorder.
     */
    void removeEventRecorder(EventRecorder recorder);

    boolean isAutoTrack();

    void registerEventSender(EventSender sender);

    boolean isPrivacyMode();

    void trackActivityEvent(Activity activity, JSONObject data);

    void enableViewTracking(View view);

    @Nullable
    JSONObject getSessionProperties();

    void setUserUniqueId(String uniqueId);

    void setLogEnabled(boolean enabled);

    @Deprecated
    String getPackageInfo();

    boolean isFirstLaunch();

    void setViewTag(@NonNull View view, @NonNull String tag);

    void setViewExtras(View view, JSONObject extras);

    void stopTracking();

    boolean isViewTracked(View view);

    void registerEventRecorder(EventRecorder recorder);

    void trackActivity(Activity activity);

    @NonNull
    String getChannel();

    @NonNull
    String getAppVersion();

    void registerPageEvents(EventSender sender, PageEventListener pageEvents);

    void sendRawData(JSONObject data);

    void trackDialog(Dialog dialog, String name);

    /**
     * Reached from AppLog.startTracking; its counterpart is stopTracking, not a method named stop.
     */
    void start();

    void setAppName(@NonNull String name);

    boolean isEncrypted();

    @NonNull
    String getServerHost();

    void setUid(Long uid);

    void setAppId(String appId);

    void setTargetObject(Object target);

    void trackCustomEvent(String event, JSONObject params);

    void registerSendCallback(EventSendCallback callback);

    void setAutoTrackIgnored(Class<?>... activities);

    void trackEventWithFlag(@NonNull String event, @Nullable JSONObject data, int flags);

    void flushCache();

    void trackBundleEvent(@NonNull String event, @Nullable Bundle params);

    void trackLocation(float latitude, float longitude, String coordinate);

    void setPageAutoTrack(boolean enabled);

    void setUserTag(boolean isLogin, String uat);

    void setHeaderProvider(HeaderProvider headerProvider);

    void setLogLevel(int level);

    void trackRaw(JSONObject data);

    /**
     * Not wrapped by AppLog, so it is only reachable through an AppLogApi reference.
     */
    void setSettingsCallback(SettingsCallback callback);

    void setViewId(View view, String viewId);

    void trackPageView(JSONObject page);
}
