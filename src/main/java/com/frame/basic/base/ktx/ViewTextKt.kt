/*
 * Kotlin extensions that change TextView input and appearance and read or set View margins. Input
 * limits work by rebuilding the filters array: other filters keep their order and one length limit
 * goes last. ensureLengthLimit swaps that limit for MaxLengthFilter, which measures text with
 * valueWidthLength and finds cut points with findCodePointOffset so an emoji is not split. Line
 * counting builds a StaticLayout that copies the TextView's spacing, line breaking and ellipsis
 * settings.
 */
package com.frame.basic.base.ktx

import android.graphics.drawable.Drawable
import android.os.Build
import android.text.InputFilter
import android.text.Layout
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextDirectionHeuristics
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.IntRange
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

/**
 * 禁止长按选择和复制文本
 */
fun TextView.disableTextSelection() {
    // Long clicks are consumed and every action-mode callback returns false, so no selection or
    // copy menu is created. Any exception from these setters is only printed.
    try {
        setOnLongClickListener { true }
        isLongClickable = false
        setTextIsSelectable(false)
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
                return false
            }

            override fun onDestroyActionMode(mode: ActionMode) {}
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * 在已有过滤器之后追加特殊字符过滤器
 */
fun TextView.addEmojiFilter() {
    // The lambda still reads the old filters array, because the assignment happens only after the
    // new array is built. The special-character filter always goes last, and each call appends
    // another one.
    this.filters = Array(this.filters.size + 1) {
        if (it == this.filters.size) {
            SpecialCharFilter()
        } else {
            this.filters[it]
        }
    }
}

/**
 * A length limit that counts code points, with variation selectors removed, instead of chars.
 * ensureLengthLimit puts it in place.
 */
private class MaxLengthFilter(var max: Int) : InputFilter {

    override fun filter(
        sourceStr: CharSequence?,
        start: Int,
        end: Int,
        output: Spanned?,
        outputStart: Int,
        outputEnd: Int
    ): CharSequence? {
        // keep is the room still free: max minus the current width, with the replaced range given
        // back. For example, max 10 with 8 existing characters and nothing replaced gives keep 2,
        // so pasting three characters takes the cut branch. Returning null keeps the input whole,
        // and returning an empty string rejects it.
        val keep = max - (valueWidthLength(output!!.toString()) - (outputEnd - outputStart))

        if (keep <= 0) {
            return ""
        } else if (keep < end - start) {
            val source = removeVariationSelectors(sourceStr!!.toString())
            var keepIndex = start + keep
            // This is the index of the last char of the keepIndex-th code point, counted from the
            // start of source. Adding one gives an exclusive end that keeps a whole emoji.
            val codePointKeepIndex = findCodePointOffset(source, keepIndex)
            val emojiCount = source.countEmojis()
            if (emojiCount > 0 && codePointKeepIndex > 0) { // 处理截取代理字符串位置, 避免当keep长度刚刚好截取到最后一个emoji, 导致emoji无法显示
                if (keepIndex == start) return ""
                try {
                    return source.subSequence(start, codePointKeepIndex + 1)
                } catch (e: Exception) {
                    // 截取失败时按原位置截取
                    return source.subSequence(start, keepIndex)
                }
            } else if (Character.isHighSurrogate(source[keepIndex - 1])) { //无效代理对
                // The char before the cut is a high surrogate, so stepping back one char keeps the
                // pair whole. If that reaches start, nothing fits.
                keepIndex -= 1
                if (keepIndex == start) return ""
                return source.subSequence(start, keepIndex)
            } else { //普通字符
                return source.subSequence(start, keepIndex)
            }
        }
        return null
    }
}


/**
 * Input width of a text: code points without variation selectors, so an emoji counts as one.
 */
private fun valueWidthLength(text: String): Int {
    // For example, an emoji written as a surrogate pair plus U+FE0F is three chars. Dropping the
    // selector leaves two chars, which count as one code point.
    val source = removeVariationSelectors(text)
    return source.codePointCount(0, source.length)
}

/**
 * 移除变体选择符 U+FE0F
 */
private fun removeVariationSelectors(sequence: CharSequence): String {
    val sb = StringBuffer()
    val length = sequence.length
    for (j in 0 until length) {
        val char = sequence[j]
        if ('\uFE0F' != char) {
            sb.append(char)
        }
    }
    return sb.toString()
}

/**
 * 判断字符是否为代理字符或其他符号
 */
private fun isSurrogateOrSymbol(char: Char): Boolean = when (Character.getType(char)) {
    Character.SURROGATE.toInt(), Character.OTHER_SYMBOL.toInt() -> true
    else -> false
}


fun TextView.setLeftDrawableRes(drawableRes: Int) {
    setLeftDrawable(ContextCompat.getDrawable(context, drawableRes))
}

fun TextView.setLeftDrawable(drawable: Drawable?) {
    // Only the left slot changes. The top, right and bottom drawables are read back from
    // compoundDrawables, which is in left, top, right, bottom order, and passed on unchanged.
    if (drawable == null) {
        setCompoundDrawables(
            null,
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    } else {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // minimum size first.
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        setCompoundDrawables(
            drawable,
            compoundDrawables[1],
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }
}

fun TextView.setRightDrawableRes(drawableRes: Int) {
    setRightDrawable(
        drawable = if (drawableRes < 0) {
            null
        } else {
            ContextCompat.getDrawable(context, drawableRes)
        }
    )
}

fun TextView.setRightDrawable(drawable: Drawable?) {
    if (drawable == null) {
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            null,
            compoundDrawables[3]
        )
    } else {
        drawable.setBounds(
            0,
            0,
            drawable.minimumWidth,
            drawable.minimumHeight
        )
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            drawable,
            compoundDrawables[3]
        )
    }
}

fun TextView.setTopDrawableRes(drawableRes: Int) {
    // Unlike the left and right setters, this has no clearing path: a null drawable leaves the
    // current top drawable in place.
    ContextCompat.getDrawable(context, drawableRes)?.let {
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        setCompoundDrawables(
            compoundDrawables[0],
            it,
            compoundDrawables[2],
            compoundDrawables[3]
        )
    }
}

fun TextView.setBottomDrawableRes(drawableRes: Int) {
    ContextCompat.getDrawable(context, drawableRes)?.let {
        it.setBounds(0, 0, it.minimumWidth, it.minimumHeight)
        setCompoundDrawables(
            compoundDrawables[0],
            compoundDrawables[1],
            compoundDrawables[2],
            it
        )
    }
}

fun TextView.setMaxLength(maxLength: Int) {
    val preFilters = this.filters
    val keepPreFilters = arrayListOf<InputFilter>()
    preFilters.forEach { preFilter ->
        if (preFilter !is InputFilter.LengthFilter) {
            keepPreFilters.add(preFilter)
        }
    }
    val size = keepPreFilters.size
    val filtersLength = size + 1
    this.filters = Array(filtersLength) {
        if (filtersLength == 1) {
            InputFilter.LengthFilter(maxLength)
        } else if (it <= size - 1) {
            keepPreFilters[it]
        } else {
            InputFilter.LengthFilter(maxLength)
        }
    }
}

fun TextView.ensureLengthLimit() {
    val preFilters = this.filters

    val onlyLengthLimits = arrayListOf<InputFilter>()
    preFilters.forEach { preFilter ->
        if (preFilter is InputFilter.LengthFilter) {
            onlyLengthLimits.add(preFilter)
        }
    }

    // With no LengthFilter there is no limit to convert, so the filters stay as they are.
    if (onlyLengthLimits.isEmpty()) {
        return
    }

    // When there are several LengthFilters, the max of the last one is used.
    val lengthLimits = onlyLengthLimits[onlyLengthLimits.size - 1] as InputFilter.LengthFilter

    val keepPreFilters = arrayListOf<InputFilter>()
    this.filters.forEach { preFilter ->
        if (preFilter !is InputFilter.LengthFilter) {
            keepPreFilters.add(preFilter)
        }
    }
    val size = keepPreFilters.size
    val filtersLength = size + 1
    // Every LengthFilter is replaced by one MaxLengthFilter at the end, with the same max but
    // counting code points.
    this.filters = Array(filtersLength) {
        if (filtersLength == 1) {
            MaxLengthFilter(lengthLimits.max)
        } else if (it <= size - 1) {
            keepPreFilters[it]
        } else {
            MaxLengthFilter(lengthLimits.max)
        }
    }
}

fun View.setTopMargin(margin: Int) {
    (layoutParams)?.let {
        (it as ViewGroup.MarginLayoutParams).topMargin = margin
    }
}

fun View.setBottomMargin(margin: Int) {
    (layoutParams)?.let {
        (it as ViewGroup.MarginLayoutParams).bottomMargin = margin
    }
}

fun View.setLeftMargin(margin: Int) {
    (layoutParams)?.let {
        (it as ViewGroup.MarginLayoutParams).leftMargin = margin
    }
}

fun View.setRightMargin(margin: Int) {
    (layoutParams)?.let {
        (it as ViewGroup.MarginLayoutParams).rightMargin = margin
    }
}

/**
 * Returns 0 when the view has no layout params. Layout params of any other type than
 * MarginLayoutParams make the cast throw, and the same holds for the margin setters above.
 */
fun View.getTopMargin() = (layoutParams)?.let {
    (it as ViewGroup.MarginLayoutParams).topMargin
} ?: 0

fun View.getBottomMargin() = (layoutParams)?.let {
    (it as ViewGroup.MarginLayoutParams).bottomMargin
} ?: 0

fun View.getLeftMargin() = (layoutParams)?.let {
    (it as ViewGroup.MarginLayoutParams).leftMargin
} ?: 0

fun View.getRightMargin() = (layoutParams)?.let {
    (it as ViewGroup.MarginLayoutParams).rightMargin
} ?: 0


/**
 * 核心字符位置计算
 *
 * @param text
 * @param index 光标位置
 */
private fun findCodePointOffset(text: String, @IntRange(from = 0) index: Int): Int {
    // An index at or past the end returns the last char index. For empty text this check already
    // returns -1.
    if (text.length <= index) {
        return text.length - 1
    }
    if (text.length == 0) {
        return -1;
    }
    // cnt counts code points. j remembers the position of the last U+D83D high surrogate, so the
    // low surrogate right after it is skipped by the i >= j + 2 test. Starting j at -5 keeps the
    // first chars from being skipped.
    var cnt = 0;
    var j = -5;

    for (i in 0 until text.length) {
        // For example, with "a", then an emoji whose high surrogate is U+D83D, then "b" (four
        // chars): index 1 returns 0, index 2 returns 2 (the low surrogate) and index 3 returns 3.
        if ('\uD83D' == text[i]) {             //emoji表情
            cnt++;
            if (cnt == index) {
                return i + 1;
            }
            j = i;

        } else if (i >= (j + 2)) { // 普通字符
            cnt++;
            if (cnt == index) {
                return i;
            }
        }
    }

    if (cnt >= index) {
        return -1;
    }
    return text.length - 1;
}


/**
 * Builds the layout with the older constructor, taking line spacing, font padding and ellipsis
 * from the view and ellipsizing at the full width.
 */
private fun createLayout(view: TextView, width: Int): StaticLayout {
    return StaticLayout(
        view.text,
        0,
        view.text.length,
        view.paint,
        width,
        Layout.Alignment.ALIGN_NORMAL,
        view.lineSpacingMultiplier,  /*spacingmult*/
        view.lineSpacingExtra,  /*spacingadd*/
        view.includeFontPadding,
        view.ellipsize,
        width
    )
}

/**
 * 按TextView的属性构建用于测量的StaticLayout
 */
@RequiresApi(23)
private fun buildStaticLayout(view: TextView, width: Int): StaticLayout {
    // Copies the TextView's settings so the measured lines match what the view would show. A
    // maxLines of -1 is treated as no limit.
    val builder = StaticLayout.Builder
        .obtain(view.text, 0, view.text.length, view.paint, width)
        .setAlignment(Layout.Alignment.ALIGN_NORMAL)
        .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR)
        .setLineSpacing(view.lineSpacingExtra, view.lineSpacingMultiplier)
        .setIncludePad(view.includeFontPadding)
        .setBreakStrategy(view.breakStrategy)
        .setHyphenationFrequency(view.hyphenationFrequency)
        .setMaxLines(if (view.maxLines == -1) Integer.MAX_VALUE else view.maxLines)

    // Justification mode exists only from API 26 onward.
    if (Build.VERSION.SDK_INT >= 26) {
        builder.setJustificationMode(view.justificationMode)
    }

    // Ellipsis is applied only when the view has no key listener.
    if (view.ellipsize != null && view.keyListener == null) {
        builder.setEllipsize(view.ellipsize).setEllipsizedWidth(width)
    }
    return builder.build()
}

fun TextView.getLimitedLineCount(width: Int): Int {
    // The text area is the given width minus the left and right compound padding. This needs API
    // 23 or above because buildStaticLayout does.
    val layout = buildStaticLayout(
        this,
        width - this.compoundPaddingLeft - this.compoundPaddingRight
    )
    val lineCount = layout.lineCount

    var lines: Int
    // The result is the smaller of the layout's line count and maxLines, where -1 means no cap.
    // For example, 5 lines with maxLines 3 gives 3.
    if (this.getMaxLines() == -1 || this.getMaxLines() > lineCount) lines = lineCount
    else lines = this.getMaxLines()
    return lines
}
