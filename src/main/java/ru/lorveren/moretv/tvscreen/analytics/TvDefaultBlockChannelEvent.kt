/*
 * Analytics event for picking a channel in the default tv block, with an optional project id.
 */
package ru.lorveren.moretv.tvscreen.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class TvDefaultBlockChannelEvent(
    override val channelId: Int,
    override val projectId: Int?
) : BaseAppMetricaEvent() {
    override val name = "channel"
    override val screen = "tv"
    override val block = "default"
}
