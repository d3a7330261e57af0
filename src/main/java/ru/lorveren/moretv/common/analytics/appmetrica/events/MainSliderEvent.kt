package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class MainSliderEvent (
    private val projectId : Int,
    private val position : Int
) : BaseAppMetricaEvent() {

    private val name: String = "tile"
    private val screen: String = "main"
    private val block: String = "main_slider"

    /**
     * The position of the tile in the main slider, sent as given with no range check.
     */
    override fun getPosition() = position

    override fun getProjectId() = projectId

    override fun getName() = name

    override fun getScreen() = screen

    override fun getBlock() = block
}
