package ru.lorveren.moretv.project_module.project_api.data.models.ui

import ru.lorveren.moretv.availability.Availability
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

/**
 * copy() passes the current availability along, so changing track through copy keeps the old
 * availability unless it is passed too.
 */
data class TrackFullInfoData(
    val project: Project,
    val season: Season?,
    val track: Track = Track.default,
    val trailerTrack: Track? = null,
    // A track with id 0 has no availability of its own, so the project's is used
    val availability: Availability? = if (track.id == 0) project.availability else track.availability
) {
    companion object {
        val default = TrackFullInfoData(Project.empty, null, Track.default)
    }
}
