/*
 * Reports a channel selection in the default block of the tv screen, passing the channel id and an
 * optional project id to the base.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class TvDefaultBlockChannelEvent(
    override val channelId: Int,
    override val projectId: Int?
) : BaseAppMetricaEvent() {
    override val name: String = "channel"
    override val screen: String = "tv"
    override val block: String = "default"
}
