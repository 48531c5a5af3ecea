package com.zendelia.miraclekeyboard.advert.flowad

/** The ad view's events, as TopOnAdvertView reports them. */
interface AdListener {
    fun onAdLoaded()
    fun onAdLoadFail(code: String, info: String)
    fun onAdClicked()
    fun onAdShow()
    /**
     * Unlike the other events, close has no renamed counterpart in InfoFlowAdvertListener.
     */
    fun close()
}
