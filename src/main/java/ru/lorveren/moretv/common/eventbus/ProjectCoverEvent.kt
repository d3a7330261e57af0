/*
 * Cover event pairing an id with a play flag, sent through coverEvents.
 */
package ru.lorveren.moretv.common.eventbus

data class ProjectCoverEvent(
    override val id: Int,
    val play: Boolean
): AppEventId
