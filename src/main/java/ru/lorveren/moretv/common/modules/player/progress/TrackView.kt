/*
 * Holds one user's watch progress as a list of views. Each view ties a track and project to a stop
 * position, a total length and a timestamp.
 */
package ru.lorveren.moretv.common.modules.player.progress

import java.util.Date

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.models.Track

data class TrackView(
        val userId: Int,
        val views: List<BeholderView>
) {

    /**
     * Builds a record with a single view for the owner. A null season becomes 0, progress is
     * truncated toward zero (93.7 becomes 93), and the timestamp is the moment of construction.
     */
    constructor(track: Track, project: Project, ownerId: Int, progress: Double) : this(
            userId = ownerId,
            views = listOf(BeholderView(
                    userId = ownerId,
                    trackId = track.hubId,
                    projectId = project.hubId.toInt(),
                    season = track.seasonId ?: 0,
                    stopTime = progress.toInt(),
                    totalTime = track.duration,
                    datetime = Date()
            )))

    data class BeholderView(
            val userId: Int,
            val trackId: String,
            val projectId: Int,
            val season: Int,
            val stopTime: Int,
            val totalTime: Int,
            val datetime: Date
    )
}
