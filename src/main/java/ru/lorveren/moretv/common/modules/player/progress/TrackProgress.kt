/*
 * Records where playback of one track stopped, with its project and season, and derives the share
 * of the track that was watched.
 */
package ru.lorveren.moretv.common.modules.player.progress

data class TrackProgress(
    var trackId: Int,
    var trackHubId: String,
    var stopTime: Double,
    var totalTime: Double,
    var projectMeta: ProjectMeta,
    var seasonMeta: SeasonMeta,
    var timestamp: Long
) {

    class SeasonMeta(
        var id: Int,
        var number: Int,
        var title: String
    )

    class ProjectMeta(
        var id: Int,
        var title: String
    )

    /**
     * This truncates, so 30 of 120 gives 25. A zero totalTime yields NaN or infinity before toInt.
     */
    fun getViewedPercentage(): Int =
        (stopTime / totalTime * 100).toInt()
}
