/*
 * Builds a project-show event from just a user id and a project id, pairing ProjectShowTarget with
 * attributes encoded by ProjectShowArgusAttrsKodable.
 */
package ru.lorveren.moretv.common.analytics.argus.events

import ru.lorveren.moretv.common.analytics.argus.ArgusEvent

/**
 * The attributes object is created when the event is constructed, so the provider-backed defaults
 * are read then.
 */
class ProjectShowArgusEvent(
    userId: Int,
    projectId: Int,
) : ArgusEvent<ProjectShowArgusAttrs>(
    target = ProjectShowTarget,
    attributes = ProjectShowArgusAttrs(
        userId = userId,
        projectId = projectId,
    ),
    attributesEncoder = ProjectShowArgusAttrsKodable
)
