/*
 * Describes actions in the project screen's episode list. The caller chooses the action name and
 * the block from fixed enums, while the project, track and position may be null.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class EpisodesClickEvent(override val projectId: Int,
                         override val trackId: Int?,
                         override val position: Int?,
                         eventName: EventName,
                         block: Block) : BaseAppMetricaEvent() {
    override val screen = "project"
    override val name = eventName.value
    /**
     * In an initializer, block refers to the constructor parameter, which shadows this property,
     * so only its string value is stored.
     */
    override val block = block.value

    /**
     * These enums are separate types from the same-named ones in EpisodesEvent, so each class
     * needs its own enum values.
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
