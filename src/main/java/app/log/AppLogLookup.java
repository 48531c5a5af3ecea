/*
 * Looks up an AppLogApi in AppLogRegistry by app name. When Preconditions.isEmpty reports the name
 * empty, it returns null without any lookup.
 */
package app.log;

import androidx.annotation.Nullable;

import core.AppLogRegistry;
import core.Preconditions;

/**
 * 多实例时，根据“实例名”查找实例
 */
public final class AppLogLookup {

    @Nullable
    public static AppLogApi find(String appName) {
        if (Preconditions.isEmpty(appName)) {
            return null;
        }
        return AppLogRegistry.get(appName);
    }
}
