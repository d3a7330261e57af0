/*
 * Decides whether to show the splash before playback starts. With no URL, or once the flag is set,
 * it marks the disclaimer shown, plays and shows continue-watching. Otherwise it pauses, hides the
 * controls and the prompt, loads the image into the splash view with Coil and waits. It then
 * restores the controls, shows continue-watching and plays.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.common.player.BaseComposition

internal class TrackDisclaimerDisplay(
    private val trackImageUrl: String?,
    private val overlay: BaseTvOverlay<*, *>
) {
    // Shows the track disclaimer image for trackTimeout seconds before resuming playback.
    suspend fun run() {
        // Both branches set trackDisclaimerShown, so later runs skip the splash.
        if (trackImageUrl.isNullOrBlank() || overlay.trackDisclaimerShown) {
            overlay.trackDisclaimerShown = true
            (overlay.delegate as BaseComposition).play()
            overlay.showContinueWatching()
        } else {
            // With a null binding nothing happens: no pause and no play.
            overlay.binding?.let { binding ->
                overlay.delegate.pause()

                with(binding) {
                    tvSubscriptionHoldInfo.setVisibleOrGone(false)
                    allControls.setVisibleOrGone(false)
                    continueWatchingGroup.setVisibleOrGone(false)
                    splashScreen.setVisibleOrGone(true)
                }

                withContext(Dispatchers.Main) {
                    overlay.trackDisclaimerShown = true
                    with(binding.splashScreen) {
                        Coil.imageLoader(context).enqueue(
                            ImageRequest.Builder(context)
                                .data(trackImageUrl)
                                .target(this)
                                .build()
                        )
                    }
                    // trackTimeout is in seconds; for example, 5 gives delay(5000).
                    delay(overlay.trackTimeout * 1000L)
                    binding.splashScreen.setVisibleOrGone(false)
                    binding.allControls.setVisibleOrGone(true)
                    overlay.showContinueWatching()
                    (overlay.delegate as BaseComposition).play()
                }
            }
        }
    }
}
