/*
 * Contract for rotating the screen between orientations as streaming changes size mode.
 */
package ru.lorveren.moretv.player.streaming.presentation.controller

import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode

interface StreamingFullScreenRotationController {

    /**
     * A StateFlow, so collectors get the current orientation at once.
     */
    val portraitOrientationState: StateFlow<Boolean>

    fun enableRotate(isEnabled: Boolean)

    fun rotate(mode: SizeMode)

}
