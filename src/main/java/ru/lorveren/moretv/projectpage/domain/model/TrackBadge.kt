/*
 * Three watch states a track can carry: unwatched, started or watched.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class TrackBadge {
    UNWATCHED,
    STARTED,
    WATCHED
}
