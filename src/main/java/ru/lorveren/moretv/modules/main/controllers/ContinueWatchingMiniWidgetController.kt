package ru.lorveren.moretv.modules.main.controllers

import ru.lorveren.moretv.rotattion_controller.api.OrientationType

// Maps a sensor angle in degrees to an orientation; angles between the sectors give null.
private fun Int.asOrientationType(): OrientationType? {
    // Bounds are inclusive: 20 is portrait and 21 gives null; 180 also counts as portrait.
    return when (this) {
        in 0..20, in 340..360, in 160..200 -> OrientationType.PORTRAIT
        in 70..110, in 250..290 -> OrientationType.LANDSCAPE
        else -> null
    }
}
