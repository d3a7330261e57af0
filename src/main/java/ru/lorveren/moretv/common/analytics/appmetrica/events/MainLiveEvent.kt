/*
 * Main-screen event for choosing a channel in the live block. Unlike channelId, projectId may be
 * null.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class MainLiveEvent(
    override val channelId : Int,
    override val projectId: Int?
) : BaseAppMetricaEvent() {
    override val name: String = "channel"
    override val block: String = "live"
    override val screen: String = "main"





}
