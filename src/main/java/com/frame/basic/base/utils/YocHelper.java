/*
 * Loads the native library named YocHelper when the class is initialised and exposes its functions
 * as static native methods. The first access to any member, including INSTANCE, triggers that
 * load.
 */
package com.frame.basic.base.utils;

import android.content.Context;

import androidx.annotation.Keep;

import org.jetbrains.annotations.NotNull;

/** 本地库调用帮助类。 */
@Keep
public final class YocHelper {

  /** 静态初始化加载库文件。 */
  static {
    // loadLibrary throws UnsatisfiedLinkError if the library cannot be found, which makes the
    // whole class fail to initialise.
    System.loadLibrary("YocHelper");
  }

  @NotNull
  public static final YocHelper INSTANCE = new YocHelper();

  @NotNull
  public static native String eg1(@NotNull String text, @NotNull String fg);

  @NotNull
  public static native String sg1(@NotNull String text, @NotNull String fg, @NotNull String fg2);

  public static native int lp091(@NotNull Context context);

  public static native int lk3(@NotNull Context context);

  public static native int plda(@NotNull Context context);

  public static native int uv(@NotNull Context context);

  public static native int xl0p();

  public static native int fd2();

  private YocHelper() {}
}
