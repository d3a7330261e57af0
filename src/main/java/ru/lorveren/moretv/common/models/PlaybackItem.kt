/*
 * Groups the project, season and track that make up one playback entry.
 */
package ru.lorveren.moretv.common.models

class PlaybackItem (
    val project: PlaybackProject,
    val season: PlaybackSeason,
    val track: PlaybackTrack
) {
}
