package com.frame.basic.base.ktx

/**
 * condition 为 false 时执行 producer 并包装结果，否则返回 EmptyState
 * */
inline fun <T> optionUnless(condition: Boolean, producer: () -> T): Option<T> =
    if (condition) EmptyState else Success(producer())

/**
 * 取出 Success 中的值，EmptyState 时使用 fallback 的结果
 * */
inline fun <T> Option<T>.unwrapOr(fallback: () -> T) = when (this) {
    is Success -> value
    // The when covers every case, so it needs no else branch.
    EmptyState -> fallback()
}

/**
 * condition 为 true 时执行 producer 并包装结果，否则返回 EmptyState
 * */
inline fun <T> optionIf(condition: Boolean, producer: () -> T): Option<T> =
    if (condition) Success(producer()) else EmptyState
