/*
 * Enumerates Horus event kinds, from playback and error events to ad events. Each constant prints
 * as its lowercase name.
 */
package ru.lorveren.moretv.common.analytics.horus.models

import java.util.Locale

enum class HorusEventName {
    VIDEO_ERROR,
    USER_ERROR,
    STREAMING_SESSION_START,
    CLICK_PLAY,
    AUTO_PLAY,
    VIDEO_START,
    HEARTBEAT,
    CLICK_PAUSE,
    AUTO_PAUSE,
    REBUFFER,
    SESSION_FINISH,
    CLOSE,
    GOTO,
    CHANGE_QUALITY,
    BITRATE_ADAPTATION,
    AUTO_SWITCH_START,
    AUTO_SWITCH_NEXT_TRACK,
    AUTO_SWITCH_CLICK_NEXT_TRACK,
    AUTO_SWITCH_CLICK_CANCEL,
    AD_REQUEST,
    AD_SHOW_START,
    AD_SHOW_END;

    /**
     * Locale.ROOT gives the same lowercase text on every device locale, so CLICK_PLAY becomes
     * click_play.
     */
    override fun toString(): String = name.toLowerCase(Locale.ROOT)
}
