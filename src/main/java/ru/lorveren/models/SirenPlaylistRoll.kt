/*
 * Holds a list of SirenPoint values, empty when none are passed in.
 */
package ru.lorveren.models

data class SirenPlaylistRoll(
    val points: List<SirenPoint> = listOf(),
)
