package com.zendelia.miraclekeyboard.advert.flowad

/** The info-flow ad's events; the ad view's events arrive under these names. */
interface InfoFlowAdvertListener : AdListener {
    fun onLoaded()
    fun onLoadError(errorCode: String, errorInfo: String)
    fun onShow()
    /**
     * No AdListener event forwards to this one.
     */
    fun onShowError(errorCode: String, errorInfo: String)
    fun onClick()

    /**
     * These defaults route the ad view's events, so implementers override only the on-names and
     * close.
     */
    override fun onAdLoaded() = onLoaded()
    override fun onAdLoadFail(code: String, info: String) = onLoadError(code, info)
    override fun onAdClicked() = onClick()
    override fun onAdShow() = onShow()
}
