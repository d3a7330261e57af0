/*
 * Groups a project, an optional season, a track and an optional trailer. Availability comes from
 * the project while the track is Track.default, otherwise from the track.
 */
package ru.lorveren.moretv.common.widgets_new

import ru.lorveren.moretv.common.models.Availability
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.Season
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.models.WithAvailability
import ru.lorveren.moretv.common.models.WithHideSubscriptionBadge

data class TrackFullInfo(
    val project: Project,
    val season: Season?,
    val track: Track = Track.default,
    val trailerTrack: Track? = null
) : WithAvailability, WithHideSubscriptionBadge {
    /**
     * Computed once at construction.
     */
    override val availability: Availability = if (track.isDefault()) project.availability else track.availability
}
