package com.frame.basic.base.ktx

/** 成功结果封装类。 */
data class Success<out T>(val value: T) : Option<T>()
