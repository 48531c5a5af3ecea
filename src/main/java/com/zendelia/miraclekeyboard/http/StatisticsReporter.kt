/*
 * Gives many call sites one path to BuryHelper.bury. Every overload ends in the three-argument
 * report, either passing a map on unchanged or turning positional values into extendParam keys
 * through extendParams. The behavior is either the caller's string or one of the fixed "click",
 * "show", "status" and "end". For example, reportDialogClick("p", 3, "home", 1) sends page "p",
 * behavior "click" and {extendParam1=3, extendParam2="home", extendParam3=1}. Nothing is stored
 * between calls.
 */
package com.zendelia.miraclekeyboard.http

/**
 * The app's analytics. Every member reports one event through [BuryHelper.bury]: a page, a
 * behavior and its extra values. Positional values become "extendParam1", "extendParam2", … in
 * their order; a map is sent as given.
 */
object StatisticsReporter {

    /** The pay funnel's steps, reported on "payPage" with the scene id as extendParam1. */
    enum class TrackEvent { access, payShow, payClick, skuClick }

    private const val CLICK = "click"
    private const val SHOW = "show"

    /**
     * Index 0 becomes extendParam1; null values stay as entries, and no values give an empty map
     * rather than null.
     */
    private fun extendParams(values: Array<out Any?>): Map<String, Any?> =
        values.withIndex().associate { "extendParam${it.index + 1}" to it.value }

    // ---- page, behavior and extra values ----
    fun report(page: String, behavior: String, params: Map<String, Any?>?) {
        // The only call to BuryHelper; a null map is passed on as null.
        BuryHelper.bury(page, behavior, params)
    }

    /**
     * A call with only a page and a behavior lands here and sends an empty map.
     */
    fun report(page: String, behavior: String, vararg values: Any?) =
        report(page, behavior, extendParams(values))

    /**
     * The forwarders below only rename report; each keeps the behavior the caller gives.
     */
    fun logEvent(page: String, behavior: String, params: Map<String, Any?>) = report(page, behavior, params)
    fun reportEvent(page: String, behavior: String, params: Map<String, Any?>) = report(page, behavior, params)
    fun reportEvent(page: String, behavior: String, vararg values: Any?) = report(page, behavior, *values)
    fun reportParamEvent(page: String, behavior: String, vararg values: Any?) = report(page, behavior, *values)
    fun reportStatus(page: String, behavior: String, vararg values: Any?) = report(page, behavior, *values)
    fun trackEvent(page: String, behavior: String, vararg values: Any?) = report(page, behavior, *values)
    fun trackPage(page: String, behavior: String, vararg values: Any?) = report(page, behavior, *values)
    fun trackPageWithParams(page: String, behavior: String, params: Map<String, Any?>) = report(page, behavior, params)
    fun trackShow(page: String, behavior: String) = report(page, behavior)
    fun trackClick(page: String, behavior: String, params: Map<String, Any?>) = report(page, behavior, params)
    /**
     * With two strings, Kotlin prefers this over the vararg reportPageShow, so reportPageShow("p",
     * "x") sends behavior "x", not "show" with extendParam1 "x".
     */
    fun reportPageShow(page: String, behavior: String) = report(page, behavior)
    fun reportPageShow(page: String, behavior: String, params: Map<String, Any?>) = report(page, behavior, params)
    /**
     * The arguments are reordered: event becomes the page, turnPage the behavior and value
     * extendParam1.
     */
    fun trackEventWithValue(value: Any?, event: String, turnPage: String) = report(event, turnPage, value)

    /** One step of the pay funnel in [scene]. */
    fun trackEvent(event: TrackEvent, scene: Int) = report("payPage", event.name, scene)

    // ---- clicks ----
    fun reportClick(page: String, params: Map<String, Any?>) = report(page, CLICK, params)
    /**
     * Despite the name, the behavior here is the caller's, not "click".
     */
    fun reportClick(page: String, behavior: String, params: Map<String, Any?>) = report(page, behavior, params)
    fun reportClick(page: String, vararg values: Any?) = report(page, CLICK, *values)
    /**
     * Same payload as the vararg reportClick with one value: behavior "click" and that value as
     * extendParam1.
     */
    fun reportClick(page: String, operateType: Int) = report(page, CLICK, operateType)
    fun reportClickParams(page: String, params: Map<String, Any?>) = report(page, CLICK, params)
    fun reportPageClick(page: String, vararg values: Any?) = report(page, CLICK, *values)
    fun reportExtend(page: String, params: Map<String, Any?>) = report(page, CLICK, params)
    fun trackClick(page: String, vararg values: Any?) = report(page, CLICK, *values)
    fun trackEventInt(page: String, value: Int) = report(page, CLICK, value)
    fun setIntStat(page: String, value: Int) = report(page, CLICK, value)
    fun track(page: String) = report(page, CLICK)
    /**
     * A null fromSource is still sent, as extendParam2 with a null value.
     */
    fun reportDialogClick(page: String, dialogSeq: Int, fromSource: String?, operateType: Int) =
        report(page, CLICK, dialogSeq, fromSource, operateType)
    fun reportDialogClick(page: String, dialogType: Int, operateType: Int) = report(page, CLICK, dialogType, operateType)

    // ---- shows ----
    fun reportExposure(page: String, params: Map<String, Any?>) = report(page, SHOW, params)
    fun reportExposure(page: String, vararg values: Any?) = report(page, SHOW, *values)
    fun reportExposureParams(page: String, params: Map<String, Any?>) = report(page, SHOW, params)
    fun reportExtendShow(page: String, params: Map<String, Any?>) = report(page, SHOW, params)
    fun reportPageShow(page: String, vararg values: Any?) = report(page, SHOW, *values)
    fun reportPageView(page: String, vararg values: Any?) = report(page, SHOW, *values)
    fun reportPage(page: String, vararg values: Any?) = report(page, SHOW, *values)
    fun trackPageView(page: String) = report(page, SHOW)
    fun reportPageEvent(name: String, params: Map<String, Any?>) = report(name, SHOW, params)
    fun reportDialogShow(page: String, dialogSeq: Int, fromSource: String?) = report(page, SHOW, dialogSeq, fromSource)
    fun reportDialogShow(page: String, dialogType: Int) = report(page, SHOW, dialogType)

    // ---- state ----
    fun reportPageState(page: String, state: Any?) = report(page, "status", state)
    /**
     * The end event carries no values.
     */
    fun reportPageEnd(page: String) = report(page, "end")
}
