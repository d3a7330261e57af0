/*
 * Groups a project with an optional season, a track and a trailer track. It also works out an
 * availability from the track, or from the project when the track id is 0.
 */
package ru.lorveren.moretv.project.domain.model

import ru.lorveren.moretv.availability.Availability
import ru.lorveren.moretv.project_module.project_api.data.models.ui.project.Project
import ru.lorveren.moretv.tracks.domain.models.season.Season
import ru.lorveren.moretv.tracks.domain.models.tracks.Track

data class TrackFullInfoData(
  val project: Project,
  val season: Season?,
  val track: Track = Track.default,
  val trailerTrack: Track? = null,
  val availability: Availability? = if (track.id == 0) project.availability else track.availability,
) {
  companion object {
    /**
     * Built with no season, and its availability follows the same track-id rule.
     */
    val Default = TrackFullInfoData(Project.empty, null, Track.default)
  }
}
