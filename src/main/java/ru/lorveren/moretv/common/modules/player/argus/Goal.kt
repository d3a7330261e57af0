/*
 * Pairs a whole playback second with the percent reported on reaching it.
 */
package ru.lorveren.moretv.common.modules.player.argus

internal class Goal(
    val targetDuration: Int,
    val percentage: Int
)
