/*
 * Callable wrapper that passes a picture-in-picture flag on to the overlay's updatePipMode.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

private class UpdatePipModeReference(private val overlay: VodOverlay<*, *>) {
    suspend operator fun invoke(pipMode: Boolean) {
        overlay.updatePipMode(pipMode)
    }
}
