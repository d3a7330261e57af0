/*
 * Watchpoint event for the player, built on PlayerViewEvent from the track info and session id.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.widgets_new.TrackFullInfo

class WatchPointEvent(
    override val eventValue: String,
    val trackFullInfo: TrackFullInfo,
    private val timeCursor: Long,
    videosessionId: String
) : PlayerViewEvent(trackFullInfo, videosessionId) {

    override val name = "watchpoint"

    /**
     * Uses integer division by 1000, so 2500 becomes 2.
     */
    override val metricaParams get() = super.metricaParams + Pair("time_cursor", timeCursor / 1000)
}
