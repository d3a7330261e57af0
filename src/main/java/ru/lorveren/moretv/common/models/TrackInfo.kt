/*
 * Pairs project rights with track rights in one immutable value.
 */
package ru.lorveren.moretv.common.models

data class TrackInfo(
    val project: ProjectRights,
    val track: TrackRights
)
