/*
 * Sets the overlay's volume control invisible once the animation this listener is attached to
 * finishes.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import androidx.core.view.isInvisible

/**
 * Hides the volume control when its animation ends.
 */
private class VolumeControlHideListener(private val overlay: VodOverlay<*, *>) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // isInvisible keeps the control's layout space, so neighbouring views do not shift when it
        // hides.
        overlay.binding.volumeControl.isInvisible = true
    }
}
