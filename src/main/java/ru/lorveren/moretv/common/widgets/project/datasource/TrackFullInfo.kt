/*
 * Bundles a track with its project and optional season, so a single value can serve the
 * availability and subscription-badge interfaces.
 */
package ru.lorveren.moretv.common.widgets.project.datasource

import ru.lorveren.moretv.common.models.Availability
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.WithAvailability
import ru.lorveren.moretv.common.models.WithHideSubscriptionBadge

data class TrackFullInfo(
    val project: Project,
    val season: Season?,
    val track: Track
) : WithAvailability, WithHideSubscriptionBadge {
    /**
     * Copied from the track once, at construction.
     */
    override val availability: Availability = track.availability
}
