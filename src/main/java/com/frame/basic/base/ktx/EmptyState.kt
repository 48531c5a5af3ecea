package com.frame.basic.base.ktx

/** 空状态单例。 */
object EmptyState : Option<Nothing>()
