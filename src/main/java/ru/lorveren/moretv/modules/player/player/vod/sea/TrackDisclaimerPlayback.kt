/*
 * Shows the track image as a splash screen, waits the configured time, then starts playback. A
 * null or empty URL, or a disclaimer already shown, skips straight to playback.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import androidx.core.view.isVisible

import coil.Coil
import coil.request.ImageRequest

import kotlinx.coroutines.delay

/**
 * Handles the track disclaimer splash screen before playback.
 */
internal suspend fun VodOverlay<*, *>.playAfterTrackDisclaimer(trackImageUrl: String?) {
    if (trackImageUrl.isNullOrEmpty() || trackDisclaimerShown) {
        delegate.play()
        return
    }
    binding.splashScreenLayout.isVisible = true
    // The image load is enqueued, not awaited, so the delay below runs while the picture loads.
    splashScreenBinding?.splashScreen?.let { view ->
        Coil.imageLoader(view.context)
            .enqueue(ImageRequest.Builder(view.context).data(trackImageUrl).target(view).build())
    }
    // With no duration setting there is no wait and the flag stays unset, so the splash can show
    // again. With duration 3, the wait is (3+1)*1000 = 4000 ms.
    splashScreenSetting?.splashScreenDuration?.let {
        trackDisclaimerShown = true
        // Keep the splash screen one second longer than configured
        delay((it + 1) * 1000L)
    }
    binding.splashScreenLayout.isVisible = false
    delegate.play()
}
