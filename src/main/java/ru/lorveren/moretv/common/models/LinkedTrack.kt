/*
 * Names a track by track id and project id, with an optional season.
 */
package ru.lorveren.moretv.common.models

class LinkedTrack(
    val trackId: Int,
    val projectId: Int,
    val season: Int?
)
