/*
 * Tile event from the main slider on the main screen, carrying the project id and the tile's
 * position in the slider.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class MainSliderEvent (
    override val projectId : Int,
    override val position : Int
) : BaseAppMetricaEvent() {

    override val name: String = "tile"
    override val screen: String = "main"
    override val block: String = "main_slider"





}
