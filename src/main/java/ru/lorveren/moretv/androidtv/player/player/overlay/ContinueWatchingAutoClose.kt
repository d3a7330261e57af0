/*
 * Runs once per call. It waits, then on the main thread moves focus away from the restart button,
 * hides the continue-watching group, and restores the advert and subscription-hold elements. It
 * then posts the close analytics event.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.analytics.appmetrica.events.ContinueWatchingEventsABC
import ru.lorveren.moretv.common.extensions.setVisibleOrGone

internal class ContinueWatchingAutoClose(
    private val overlay: BaseTvOverlay<*, *>
) {
    // Hides the continue-watching prompt after 10 seconds and reports it as closed.
    suspend fun run() {
        // The wait is 10000 ms; if the calling coroutine is cancelled during it, nothing is closed
        // or reported.
        delay(10000)
        withContext(Dispatchers.Main) {
            if (overlay.lastFocusedView == overlay.binding?.restartBtn) {
                overlay.lastFocusedView = overlay.binding?.playPauseIv
                // lastFocusedView moves to play/pause either way, but focus is requested only
                // while that button is visible.
                if (overlay.binding?.playPauseIv?.visibility == View.VISIBLE) {
                    overlay.binding?.playPauseIv?.requestFocus()
                }
            }
            overlay.binding?.continueWatchingGroup?.setVisibleOrGone(false)
            overlay.showTurnOffAdvertBtnIfNeeded()
            overlay.setHoldSubscriptionText()
        }
        overlay.analyticService.post(ContinueWatchingEventsABC(ContinueWatchingEventsABC.Companion.ContinueWatchingEventsType.CLOSE))
    }
}
