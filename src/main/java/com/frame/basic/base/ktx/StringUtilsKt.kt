/*
 * Helpers that turn typed text into a URL or a search link, hash file names, replace null or blank
 * values with defaults, parse numbers and enum names leniently, and count or detect emoji.
 * visualLength is built on countEmojis and removeVariationSelectors. orEmpty and isNonEmptyValue
 * go through orDefault and toStringOrDefault, so null, blank and "null" text all become the same
 * default. The parsing helpers catch exceptions and return a fallback instead of throwing.
 */
package com.frame.basic.base.ktx

import android.text.TextUtils
import com.frame.basic.base.utils.Md5Utils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.regex.Pattern

/**
 * Keeps the text from the last dot onward as a suffix after the MD5 hash of the whole string, e.g.
 * "a/b.png" becomes md5("a/b.png") + ".png"; with no dot only the hash is returned.
 */
val String.transformBaseName: String
    get() {
        return if (this.contains(".")) {
            Md5Utils.md5(this) + this.substring(this.lastIndexOf("."))
        } else Md5Utils.md5(this)
    }

@Suppress("DEPRECATION")
fun String.toUrlOrSearch(): String {
    var guess: String = this.trim()

    // Add a scheme if it looks like the user typed a hostname.
    if (guess.startsWith("www.")) {
        guess = "http://$guess"
    } else if (guess.startsWith("ftp.")) {
        guess = "ftp://$guess"
    }

    val hasDot = guess.contains(".")
    var hasSpaces = true

    // Do not search for something if it looks like a URL.
    val isUrl: Boolean =
        (TextUtils.isDigitsOnly(guess.replace(".", "")) && guess.replace(".", "").length >= 4
                && guess.contains("."))

    val definitelyNotUrl = guess.contains("about:")
    val hasScheme =
        (guess.startsWith("ftp://") || guess.startsWith("http://") || guess.startsWith("file://") || guess.startsWith(
        "https://") || isUrl)
    // Text without a dot or with spaces is searched for, unless it is an "about:" page.
    if (!guess.contains(" ") && hasDot || definitelyNotUrl) {
        hasSpaces = false
    }
    if (isUrl && !(guess.startsWith("http://") && guess.startsWith("https://"))) {
        guess = "http://$guess"
    }
    if (hasSpaces) {
        try {
            guess = URLEncoder.encode(guess, "UTF-8")
        } catch (ignored: UnsupportedEncodingException) {
            ignored.printStackTrace()
        }
        // The URL-encoded text goes into the wd query parameter of a fixed search address.
        guess = "http://www.baidu.com/s?wd=$guess&ie=UTF-8"
    } else if (!hasScheme) {
        guess = "http://$guess"
    }
    return guess
}

val String.visualLength: Int
    get() {
        // The length without U+FE0F characters, minus the emoji count.
        val i = this.countEmojis()
        return this.removeVariationSelectors().length - i
    }

/**
 * Blank text such as "  " falls back to the default, just like null.
 */
fun String?.orDefault(default: String): String = if (this.isNullOrBlank()) default else this

fun String?.orEmpty(): String = this.orDefault("")

/**
 * 判断对象数据是否有值：不为空引用,字符长度大于 0
 */
fun isNonEmptyValue(data: Any?): Boolean = data.toStringOrDefault().isNotEmpty()

/**
 * 字符串获取值（可处理结尾有.0或.00 的小数，转成整数展示）
 */
fun String.toPlainNumberString(): String? {
    return try {
        // Any value equal to zero, such as "0.00", gives "0"; "12.50" gives "12.5" and "3.00"
        // gives "3"; text that cannot be parsed is returned unchanged.
        if (this.toBigDecimal().toFloat() == 0f) {
            return "0"
        } else {
            this.toBigDecimal().stripTrailingZeros().toPlainString()
        }
    } catch (ex: Exception) {
        this
    }
}

/**
 * 对象获取字符串，带默认空处理，会处理字符串为 null
 */
fun Any?.toStringOrDefault(default: String = ""): String {
    // toString() on a null receiver gives "null", which is treated as empty along with blank text.
    val text = toString()
    return if (text.isBlank() || "null" == text) default else text
}

/**
 * 对象转双精度浮点数，默认是0,数据异常时容错处理
 */
fun String?.parseDoubleOrZero(): Double {
    return try {
        this.orEmpty().toDouble()
    } catch (e: Exception) {
        0.0
    }
}

/**
 * 对象转整数，默认是0,数据异常时容错处理
 */
fun String?.parseIntOrZero(): Int {
    return if (this.isNullOrEmpty()) {
        0
    } else if (this.isNotEmpty()) {
        try {
            // Parsing through BigDecimal accepts decimals and truncates them, so "3.9" gives 3;
            // non-numeric text gives 0.
            this.toBigDecimal().toInt()
        } catch (e: Exception) {
            0
        }
    } else {
        0
    }
}


/**
 * 返回枚举对象
 */
inline fun <reified T : Enum<T>> CharSequence?.enumValueOrDefault(defaultEnum: T): T {
    return if (this.isNullOrEmpty()) {
        defaultEnum
    } else {
        try {
            // The name must match a constant exactly, case included; an unknown name returns
            // defaultEnum.
            enumValueOf(this.toString())
        } catch (e: Exception) {
            defaultEnum
        }
    }
}

/**
 * 去除字符串中的变体选择符 U+FE0F
 */
fun String.removeVariationSelectors(): String {
    val contentBuilder = StringBuffer()
    for (element in this) {
        //标准中不仅仅有emoji表情,这些也是自有的文本表情，开发者可以选择忽略,此处直接做过滤处理
        if ('\uFE0F' != element) {
            contentBuilder.append(element)
        }
    }
    return contentBuilder.toString()
}

/**
 * 获取emoji表情的数量
 */
fun String.countEmojis(): Int {
    var emojiCount = 0
    this.forEach { char ->
        when (Character.getType(char).toByte()) {
            Character.SURROGATE, Character.OTHER_SYMBOL -> emojiCount++
            else -> return@forEach
        }
    }
    // An emoji stored as a surrogate pair adds two matching chars, so halving gives 1 per emoji.
    return emojiCount / 2
}

/**
 * 判断字符串是否是包含emoji的
 * @receiver String
 */
fun String.containsEmoji(): Boolean {
    val pattern =
        Pattern.compile("(?:[\uD83C\uDF00-\uD83D\uDDFF]|[\uD83E\uDD00-\uD83E\uDDFF]|[\uD83D\uDE00-\uD83D\uDE4F]|[\uD83D\uDE80-\uD83D\uDEFF]|[\u2600-\u26FF]\uFE0F?|[\u2700-\u27BF]\uFE0F?|\u24C2\uFE0F?|[\uD83C\uDDE6-\uD83C\uDDFF]{1,2}|[\uD83C\uDD70\uD83C\uDD71\uD83C\uDD7E\uD83C\uDD7F\uD83C\uDD8E\uD83C\uDD91-\uD83C\uDD9A]\uFE0F?|[#*0-9]\uFE0F?\u20E3|[\u2194-\u2199\u21A9-\u21AA]\uFE0F?|[\u2B05-\u2B07\u2B1B\u2B1C\u2B50\u2B55]\uFE0F?|[\u2934\u2935]\uFE0F?|[\u3030\u303D]\uFE0F?|[\u3297\u3299]\uFE0F?|[\uD83C\uDE01\uD83C\uDE02\uD83C\uDE1A\uD83C\uDE2F\uD83C\uDE32-\uD83C\uDE3A\uD83C\uDE50\uD83C\uDE51]\uFE0F?|[\u203C\u2049]\uFE0F?|[\u25AA\u25AB\u25B6\u25C0\u25FB-\u25FE]\uFE0F?|[\u00A9\u00AE]\uFE0F?|[\u2122\u2139]\uFE0F?|\uD83C\uDC04\uFE0F?|\uD83C\uDCCF\uFE0F?|[\u231A\u231B\u2328\u23CF\u23E9-\u23F3\u23F8-\u23FA]\uFE0F?)")

    // find() returns true if any part of the string matches, not only the whole string.
    return pattern.matcher(this).find()
}
