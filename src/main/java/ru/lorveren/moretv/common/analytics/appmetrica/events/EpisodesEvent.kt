/*
 * Describes the same episode-list actions as EpisodesClickEvent but carries no project, track or
 * position, only the chosen name and block.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class EpisodesEvent(eventName: EventName, block: Block) : BaseAppMetricaEvent() {
    override val screen = "project"
    override val name = eventName.value
    override val block = block.value

    /**
     * Only each constant's value string reaches the event; the enum instances passed to the
     * constructor are not kept as properties.
     */
    companion object {
        enum class EventName(val value: String) {
            SERIES("series"),
            TILE("tile"),
            CLOSE("close")
        }

        enum class Block(val value: String) {
            DEFAULT("default"),
            SERIES("series")
        }
    }
}
