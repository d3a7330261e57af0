package ru.lorveren.moretv.player.episodes.utils

/**
 * Size of a track's image in dp, as computed by the track utils for lists and grids.
 */
data class TrackSize(val width: Int, val height: Int)
