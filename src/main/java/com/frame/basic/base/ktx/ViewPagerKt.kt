/*
 * Sets the overscroll mode of ViewPager2's inner RecyclerView, reached as its first child; when
 * child 0 is not a RecyclerView, each call does nothing.
 */
package com.frame.basic.base.ktx

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * 设置 ViewPager2 内部 RecyclerView 的越界滚动模式
 */
fun ViewPager2.setOverScrollAlways() {
    val firstChild = getChildAt(0)
    if (firstChild is RecyclerView) {
        firstChild.overScrollMode = RecyclerView.OVER_SCROLL_ALWAYS
    }
}

/**
 * Shows the overscroll effect only when the pages' content is large enough to scroll.
 */
fun ViewPager2.setOverScrollIfContent() {
    val firstChild = getChildAt(0)
    if (firstChild is RecyclerView) {
        firstChild.overScrollMode = RecyclerView.OVER_SCROLL_IF_CONTENT_SCROLLS
    }
}

/**
 * Disables the overscroll effect even when the pages can scroll.
 */
fun ViewPager2.setOverScrollNever() {
    val firstChild = getChildAt(0)
    if (firstChild is RecyclerView) {
        firstChild.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }
}
