/*
 * Pairs a non-null string key with any non-null payload; @Keep prevents shrinking.
 */
package com.zendelia.miraclekeyboard.utils

import androidx.annotation.Keep

@Keep
data class MessageEvent(val mKey: String, val mData: Any)
