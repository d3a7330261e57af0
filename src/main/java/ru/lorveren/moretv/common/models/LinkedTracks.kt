/*
 * Holds an optional previous and an optional next LinkedTrack, either of which may be null.
 */
package ru.lorveren.moretv.common.models

class LinkedTracks(
    val previous: LinkedTrack?,
    val next: LinkedTrack?
)
