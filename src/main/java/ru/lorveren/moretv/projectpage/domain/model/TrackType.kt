/*
 * Five kinds of track, from normal episodes to promo, trailer, announce and preview.
 */
package ru.lorveren.moretv.projectpage.domain.model

enum class TrackType {
    NORMAL,
    PROMO,
    TRAILER,
    ANNOUNCE,
    PREVIEW
}
