package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * The channel id is always sent. The project id may be null and is passed on unchanged.
 */
class MainLiveEvent(
    private val channelId : Int,
    private val projectId: Int?
) : BaseAppMetricaEvent() {
    private val name: String = "channel"
    private val block: String = "live"
    private val screen: String = "main"

    override fun getChannelId(): Int = this.channelId

    override fun getProjectId(): Int? = this.projectId

    override fun getName(): String = name

    override fun getBlock(): String = block

    override fun getScreen(): String = screen
}
