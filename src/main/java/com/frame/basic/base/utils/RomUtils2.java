/*
 * Detects the device's system build flavour. isEmui and isMiui read build.prop from the system
 * root directory through BuildProp and report whether any of the listed keys is present.
 * isHarmonyOs and hasSmartBar instead probe platform classes and methods through reflection. Every
 * check catches its failure and answers false rather than throwing.
 */
package com.frame.basic.base.utils;

import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class RomUtils2 {

    public static final String EMUI_VERSION_PROP = "ro.build.version.emui";

    public static final String MIUI_VERSION_CODE_PROP = "ro.miui.ui.version.code";

    public static final String MIUI_VERSION_NAME_PROP = "ro.miui.ui.version.name";

    public static final String MIUI_STORAGE_PROP = "ro.miui.internal.storage";

    public static boolean isEmui() {
        return hasAnyProp(EMUI_VERSION_PROP);
    }

    public static boolean hasSmartBar() {
        try {
            // 通过反射查找Build.hasSmartBar()
            Method method = Build.class.getMethod("hasSmartBar");
            // getMethod throws when Build has no public hasSmartBar method, so reaching this line
            // already means it exists.
            return method != null;
        } catch (Exception e) {
            // Ignore
        }
        return false;
    }

    public static boolean isHarmonyOs() {
        // 通过反射调用 com.huawei.system.BuildEx.getOsBrand() 判断是否为鸿蒙系统
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            // The Class object is passed as the receiver, which Method.invoke ignores only for a
            // static method. A missing class or method, or a null brand, ends in the catch and
            // gives false.
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // equalsIgnoreCase on the literal accepts any casing of the brand.
            return "Harmony".equalsIgnoreCase(osBrand.toString());
        } catch (Exception e) {
            // 处理异常，通常可以认为设备未搭载鸿蒙操作系统
            return false;
        }
    }

    public static boolean isMiui() {
        return hasAnyProp(MIUI_VERSION_CODE_PROP, MIUI_VERSION_NAME_PROP, MIUI_STORAGE_PROP);
    }

    /**
     * build.prop is reloaded on every call, and a null or empty key list returns false without
     * reading it. Only the presence of a key matters, not its value. An IOException, such as an
     * unreadable file, gives false.
     */
    public static boolean hasAnyProp(String... props) {
        if (null == props || 0 == props.length) {
            return false;
        }
        try {
            BuildProp buildProp = BuildProp.load();
            for (String prop : props) {
                if (null != buildProp.getProp(prop)) {
                    return true;
                }
            }
        } catch (IOException e) {
            // Ignore
        }
        return false;
    }

    public static final class BuildProp {

        /**
         * Filled once by the constructor; every other method reads it without reloading.
         */
        public final Properties props;

        public BuildProp() throws IOException {
            props = new Properties();
            // A missing or unreadable file makes the constructor, and therefore load, throw
            // IOException.
            props.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
        }

        public static BuildProp load() throws IOException {
            return new BuildProp();
        }

        public boolean containsKey(Object key) {
            return props.containsKey(key);
        }

        public boolean containsValue(Object key) {
            return props.containsValue(key);
        }

        public Set<Map.Entry<Object, Object>> entries() {
            return props.entrySet();
        }

        public String getProp(String name) {
            return props.getProperty(name);
        }

        public String getPropOrDefault(String name, String defaultValue) {
            return props.getProperty(name, defaultValue);
        }

        public boolean isEmpty() {
            return props.isEmpty();
        }

        public Set<Object> keys() {
            return props.keySet();
        }

        public Enumeration<Object> keyEnumeration() {
            return props.keys();
        }

        public int size() {
            return props.size();
        }

        public Collection<Object> values() {
            return props.values();
        }
    }
}
