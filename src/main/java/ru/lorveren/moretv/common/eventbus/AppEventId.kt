/*
 * Subtype for events that carry an integer id, such as ProjectCoverEvent.
 */
package ru.lorveren.moretv.common.eventbus

sealed interface AppEventId : AppEvent {

    val id: Int
}
