package com.frame.basic.base.ktx;

/** 成功结果封装类。 */
public final class Success<T> extends Option<T> {
  public final T value;

  public Success(T value) {
    // The value is held only in this field; the base is given null.
    super(null);
    this.value = value;
  }

  public final T getValue() {
    return value;
  }
}
