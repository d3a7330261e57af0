/*
 * Records a tap on a project tile in the profile's favourites list, with the project id and a
 * click event type.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие с переходом на SR от проекта из списка "Избранное"
 */
class ToProjectFromFavouritesListEvent(override val projectId: Int) : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "favourites"
    override val name: String = "tile"

    /**
     * This is a getter, so the map is rebuilt on each read, and this event_type replaces any
     * event_type already in the base map.
     */
    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf("event_type" to "click")
    }
}
