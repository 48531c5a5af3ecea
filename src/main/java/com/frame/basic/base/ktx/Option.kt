/*
 * Sealed covariant base type: an Option<Sub> can stand where an Option<Super> is expected.
 */
package com.frame.basic.base.ktx

sealed class Option<out T>
