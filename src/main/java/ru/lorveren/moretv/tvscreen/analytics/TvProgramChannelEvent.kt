/*
 * Analytics event for a channel chosen in the tv_program block, carrying only its channel id.
 */
package ru.lorveren.moretv.tvscreen.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TvProgramChannelEvent(override val channelId: Int) : BaseAppMetricaEvent() {
    override val name = "channel"
    override val screen = "tv"
    override val block = "tv_program"
}
