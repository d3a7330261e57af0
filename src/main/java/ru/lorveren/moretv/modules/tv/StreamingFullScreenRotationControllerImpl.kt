/*
 * Ties the player's size mode to screen orientation and fullscreen state, and exposes whether the
 * device is currently in portrait. From construction, orientation values from the root rotation
 * controller are collected on an IO-backed entity scope and mapped into a read-only boolean state
 * flow. rotate drives both controllers together, in opposite order for the two modes.
 */
package ru.lorveren.moretv.modules.tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.lorveren.moretv.common.modules.player.interfaces.overlays.SizeMode
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.modules.player.player.tools.FullscreenController
import ru.lorveren.moretv.modules.player.player.tools.RotationController
import ru.lorveren.moretv.modules.player.player.tools.RotationScreen
import ru.lorveren.moretv.player.streaming.presentation.controller.StreamingFullScreenRotationController
import ru.lorveren.moretv.rotattion_controller.api.OrientationType

class StreamingFullScreenRotationControllerImpl :
    StreamingFullScreenRotationController,
    CoroutineScope by EntityScope(Dispatchers.IO) {

    @Suppress("DEPRECATION")
    private val rotationController = RotationController.getInstance(RotationScreen.Root)
    private val fullscreenController = FullscreenController()

    /**
     * Starts false, so until the rotation controller emits its first orientation, observers see
     * the player as not portrait.
     */
    private val _portraitOrientationState = MutableStateFlow(false)
    override val portraitOrientationState = _portraitOrientationState.asStateFlow()

    init {
        rotationController.orientationState.onEach {
            _portraitOrientationState.value = it == OrientationType.PORTRAIT
        }.launchIn(this)
    }

    override fun enableRotate(isEnabled: Boolean) =
        if (isEnabled) rotationController.enable() else rotationController.disable()

    override fun rotate(mode: SizeMode) {
        // Minifying leaves fullscreen before forcing portrait, while expanding forces landscape
        // before entering fullscreen. Any other size mode changes nothing.
        when (mode) {
            SizeMode.MINIFIED -> {
                fullscreenController.disable()
                rotationController.setManualOrientation(OrientationType.PORTRAIT)
            }
            SizeMode.EXPANDED -> {
                rotationController.setManualOrientation(OrientationType.LANDSCAPE)
                fullscreenController.enable()
            }
            else -> {}
        }
    }
}
