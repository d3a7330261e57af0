/*
 * Tile event from the continue-watching block on the main screen, carrying the project id and the
 * tile's position.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PlaybackProjectEvent(
    override val projectId : Int,
    override val position : Int
) : BaseAppMetricaEvent() {
    override val screen: String = "main"
    override val block: String = "continue_watching"
    override val name: String = "tile"




}
