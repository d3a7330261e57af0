package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Continue-watching tile on the main screen. position and projectId are sent unchanged through the
 * base getters.
 */
class PlaybackProjectEvent(
    private val projectId : Int,
    private val position : Int
) : BaseAppMetricaEvent() {
    private val screen: String = "main"
    private val block: String = "continue_watching"
    private val name: String = "tile"

    override fun getPosition() = position

    override fun getProjectId() = projectId

    override fun getScreen()= screen
    override fun getBlock()= block
    override fun getName()= name

}
