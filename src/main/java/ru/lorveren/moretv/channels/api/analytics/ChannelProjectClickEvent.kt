/*
 * Describes a tile click event on the Android TV home screen for the given project, adding
 * event_type "click" to whatever parameters the base event already builds.
 */
package ru.lorveren.moretv.channels.api.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ChannelProjectClickEvent(
    override val projectId : Int?
) : BaseAppMetricaEvent() {
    override val block = "default"
    override val name = "tile"
    override val screen = "androidtv_homescreen"
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf("event_type" to "click")
}
