/*
 * Shows the continue-watching prompt in place of the subscription-hold and advert elements,
 * focuses the restart button and chains down-navigation from play/pause to the timer bar to
 * restart.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import ru.lorveren.moretv.common.extensions.setVisibleOrGone

internal class ContinueWatchingBindingUpdate(
    private val overlay: BaseTvOverlay<*, *>
) {
    fun update() {
        val binding = overlay.binding
        if (binding != null) {
            with(binding) {
                tvSubscriptionHoldInfo.setVisibleOrGone(false)
                turnOffAdvert.setVisibleOrGone(false)

                continueWatchingGroup.setVisibleOrGone(true)
                restartBtn.requestFocus()

                playPauseIv.nextFocusDownId = timerBar.id
                timerBar.nextFocusDownId = restartBtn.id
                timerBar.nextFocusUpId = playPauseIv.id
            }
        }
        // This runs even when binding is null and then sets lastFocusedView to null.
        overlay.lastFocusedView = overlay.binding?.restartBtn
    }
}
