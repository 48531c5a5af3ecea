package com.frame.basic.base.ktx;

import android.util.TypedValue;

import com.frame.basic.base.BaseApplication;

public final class DensityKt {
  /**
   * 将 DP（Density-independent Pixels，密度无关像素）单位的尺寸值转换为屏幕实际的像素值px。
   *
   * <p>此方法依赖外部应用程序的 Context ([BaseApplication.Companion.getApplication()])
   * 来获取设备当前的屏幕密度信息。
   *
   * @param dp 需要转换的 DP 值。
   * @return 转换后的像素值 (Float)。
   */
  public static final float dpToPx(float dp) {
    // Uses the density of the application context, not of any activity; at density 2.0, 10dp gives
    // 20.0px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp,
        BaseApplication.Companion.getApplication().getResources().getDisplayMetrics());
  }

  /**
   * 将 DP（Density-independent Pixels，密度无关像素）单位的尺寸值转换为屏幕实际的像素值px。
   *
   * <p>此方法依赖外部应用程序的 Context ([BaseApplication.Companion.getApplication()])
   * 来获取设备当前的屏幕密度信息。
   *
   * @param dp 需要转换的 DP 值。
   * @return 转换后的像素值 (Int，截断小数部分)。
   */
  public static final int dpToPxInt(int dp) {
    // The cast truncates toward zero: at density 1.5, 3dp is 4.5px and returns 4.
    return (int)
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            BaseApplication.Companion.getApplication().getResources().getDisplayMetrics());
  }

  /**
   * 将整型的 DP 值转换为像素值px。
   *
   * @param value 要转换的 DP 值。
   * @return 转换后的像素值，以{@code float}类型返回。
   */
  public static final float pxToDpFloat(int value) {
    // Despite the name, this converts dp to px, the same as dpToPx with an int argument.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
            BaseApplication.Companion.getApplication().getResources().getDisplayMetrics());
  }

  /**
   * 将 dp 转换为 px 的整型值（四舍五入）。
   *
   * @param value dp 值。
   * @return px 值。
   */
  public static final int dpToPxRounded(float value) {
    // Adding 0.5 before the cast rounds only non-negative results: 4.5 becomes 5, but -4.5 becomes
    // -4.
    return (int)
        (TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                    BaseApplication.Companion.getApplication().getResources().getDisplayMetrics())
            + 0.5);
  }

  /**
   * 将 SP 单位转换为 PX 单位。
   *
   * <p>此方法依赖外部应用程序的 Context ([BaseApplication.Companion.getApplication()])
   * 来获取设备当前的屏幕密度信息。
   *
   * @param sp 需要转换的 SP 值。
   * @return 转换后的像素值 (Float)。
   */
  public static final float spToPx(float sp) {
    // SP scaling follows the user's font-size setting, so the result can change at runtime without
    // a density change.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        BaseApplication.Companion.getApplication().getResources().getDisplayMetrics());
  }

  /**
   * 将整型的 SP 值转换为像素值px的整型值（截断小数部分）。
   *
   * @param px 要转换的 SP 值（整型）。
   * @return 转换后的像素值（整型）。
   */
  public static final int pxToSpInt(int px) {
    // Despite the name, this converts sp to px and truncates the result.
    return (int)
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            px,
            BaseApplication.Companion.getApplication().getResources().getDisplayMetrics());
  }

  /**
   * 将 SP 单位转换为 PX 单位。
   *
   * <p>此方法依赖外部应用程序的 Context ([BaseApplication.Companion.getApplication()])
   * 来获取设备当前的屏幕密度信息。
   *
   * @param sp 需要转换的 SP 值。
   * @return 转换后的像素值 (Float)。
   */
  public static final float spToPxFloat(int sp) {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP,
        sp,
        BaseApplication.Companion.getApplication().getResources().getDisplayMetrics());
  }

  /**
   * 将像素值 (px) 转换为设备独立像素 (dp) 单位。
   *
   * @param dimen 像素 (px) 单位的值。
   * @return 转换后的 dp 单位值。
   */
  public static final float pxToDp(float dimen) {
    // Plain density, not scaledDensity, so the font-size setting has no effect here.
    final float scale =
                BaseApplication.Companion.getApplication().getResources().getDisplayMetrics().density;
    return dimen / scale;
  }

  /**
   * 像素到 DP 转换
   *
   * <p>将像素值转换为设备独立像素 (dp)。dp 是一种与屏幕密度无关的长度单位，常用于布局中。
   *
   * @return 转换后的 dp 值。
   * @param dimen 要转换的像素值 (px)。
   */
  public static final int pxToDpInt(int dimen) {
    // Truncates: at density 3.0, 10px is 3.33dp and returns 3.
    return (int) pxToDp(dimen);
  }

  /**
   * 将像素值 (px) 转换为浮点类型的设备独立像素 (dp) 值。
   *
   * @param v 像素值 (px)。
   * @return 转换后的 dp 值 (浮点类型)。
   */
  public static final float pxToDpFloatOf(int v) {
    // Float division; at density 2.0, 5px gives 2.5dp.
    return v
            / BaseApplication.Companion.getApplication()
                    .getResources()
                    .getDisplayMetrics()
                    .density;
  }

  /**
   * 像素到 SP 转换
   *
   * <p>将像素值 (px) 转换为 sp。sp 是与字体大小相关的长度单位，受用户字体缩放设置影响。
   *
   * @return 转换后的 sp 值 (浮点型)。
   * @param dimen 要转换的像素值 (px)。
   */
  public static final float pxToSp(float dimen) {
    // scaledDensity includes the user's font scale, so 30px at density 2.0 and font scale 1.5
    // gives 10sp.
    final float scale =
            BaseApplication.Companion.getApplication()
                    .getResources()
                    .getDisplayMetrics()
                    .scaledDensity;
    return dimen / scale;
  }

  /**
   * 像素到 SP 的转换。
   *
   * @return 转换后的 sp 值（整型）。
   * @param dimen 要转换的像素值。
   */
  public static final int pxToSpIntOf(int dimen) {
    // Truncates the sp value toward zero.
    return (int) pxToSp(dimen);
  }

  /**
   * 将像素值 (px) 转换为浮点类型的 sp 值。
   *
   * @param v 像素值 (px)。
   * @return 转换后的 sp 值 (浮点类型)。
   */
  public static final float pxToSpFloatOf(int v) {
    return v / BaseApplication.Companion.getApplication().getResources().getDisplayMetrics().scaledDensity;
  }
}
