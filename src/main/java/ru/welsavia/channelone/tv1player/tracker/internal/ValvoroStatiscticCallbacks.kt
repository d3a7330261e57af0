package ru.welsavia.channelone.tv1player.tracker.internal

import ru.welsavia.channelone.tv1player.player.model.AdType
import ru.welsavia.channelone.tv1player.player.model.ErrorCodeType

/**
 * Tracking events reported by the player. mainContentError defaults to error code "0" and VALVORO
 * type when the caller has no code of its own.
 */
internal interface ValvoroStatiscticCallbacks {
    /**
     * this function called when a unexpected error occurred in main content playback.
     * @param errorTittle - message with error description
     * @param error - throwable with error info
     * @param errorCode - error code in response body or/and other
     * @param errorCodeType - internal, valvoro, other
     */
    fun mainContentError(
        errorTittle: String,
        error: Throwable,
        errorCode: String = "0",
        errorCodeType: ErrorCodeType = ErrorCodeType.VALVORO,
    )

    /**
     * player initialization completed
     */
    fun playerInitComplete()

    /**
     * end tracking of ad slot
     */
    fun adSlotEnd(adType: AdType)

    /**
     * start tracking of ad creative
     */
    fun creativeStart(adType: AdType)

    /**
     * end tracking of ad creative
     */
    fun creativeEnd(adType: AdType)

    /**
     * make ad creative SKIP by user action
     */
    fun creativeSkip(adType: AdType)

    /**
     * post ad click
     */
    fun advertClick(adType: AdType)

    /**
     * post creative request
     */
    fun creativeRequest(adType: AdType)

    /**
     * post creative error
     */
    fun creativeError(adType: AdType, error: Throwable)

    /**
     * post main content end (finish)
     */
    fun mainContentEnd()

    /**
     * post main content pause end (finish)
     */
    fun mainContentPauseEnd()

    /**
     * post tns heartbeat
     */
    fun heartbeatTns()

    /**
     * post stream failure
     */
    fun streamFail()

    /**
     * release tracker
     */
    fun releaseTracker()

    /**
     * first play of content or ad
     */
    fun firstPlayOrAd()

    /**
     * heartbeat
     */
    fun heartbeat()

    /**
     * post blackout start
     */
    fun blackoutStart()

    /**
     * Reported when a response from apiUrl arrived but could not be parsed; e holds the parse
     * failure.
     */
    fun onApiParseResponseError(apiUrl: String, e: Throwable)
    /**
     * Reported when the request to apiUrl returned a non-success HTTP status, passed as
     * httpErrorCode.
     */
    fun onApiRequestHttpErrorCode(httpErrorCode: Int, apiUrl: String, e: Throwable)
}
