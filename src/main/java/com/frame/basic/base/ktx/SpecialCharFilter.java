package com.frame.basic.base.ktx;

import android.text.InputFilter;
import android.text.Spanned;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SpecialCharFilter implements InputFilter {
  /**
   * 过滤含表情的输入
   *
   * @param charSequence 输入的字符序列
   * @param i 输入的开始位置
   * @param i1 输入的结束位置
   * @param spanned 当前已有内容
   * @param i2 替换区域的开始位置
   * @param i3 替换区域的结束位置
   * @return 过滤后的字符序列
   */
  @Override
  @NotNull
  public CharSequence filter(
      @Nullable CharSequence charSequence,
      int i,
      int i1,
      @Nullable Spanned spanned,
      int i2,
      int i3) {
    // Any chunk that contains an emoji is dropped whole, not just the emoji itself; null input
    // yields an empty string.
    return charSequence != null ?
            (StringUtilsKtKt.containsEmoji(charSequence.toString()) ? "" : charSequence) :
            "";
  }
}
