// Stand-in for the TopOn (AnyThink) ad SDK's error (com.anythink.core.api): no ad network is
// reached here, so every load ends with this "no fill" error.
package com.anythink.core.api

class AdError(val code: String, val desc: String) {
    val fullErrorInfo: String get() = "code[$code] desc[$desc]"
}
