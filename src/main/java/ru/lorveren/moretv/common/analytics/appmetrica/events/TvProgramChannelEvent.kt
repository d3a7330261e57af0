/*
 * Reports a channel selection in the tv_program block of the tv screen; only channelId is
 * overridden, so projectId keeps its base value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.common.analytics.appmetrica.BaseAppMetricaEvent

class TvProgramChannelEvent(
    override val channelId: Int
) : BaseAppMetricaEvent() {
    override val name: String = "channel"
    override val screen: String = "tv"
    override val block: String = "tv_program"
}
