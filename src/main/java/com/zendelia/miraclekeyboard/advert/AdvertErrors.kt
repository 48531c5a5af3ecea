package com.zendelia.miraclekeyboard.advert

/**
 * Holder for ad error payloads; it keeps no state of its own.
 */
object AdvertErrors {
    /** An ad SDK's error, reported as the bean's jsonParam. */
    data class AdvertError(val errorCode: String, val errorInfo: String)
}
