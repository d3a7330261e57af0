/*
 * Hides the forward-skip group and its animation view when the animation ends, then tells the
 * overlay's controls helper that the skip animation has finished. Only the end callback does
 * anything.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.animation.Animator
import ru.lorveren.moretv.common.extensions.setVisibleOrGone
import ru.lorveren.moretv.databinding.FragmentVodOverlayBinding

class DpadSkipForwardAnimatorListener(
    private val binding: FragmentVodOverlayBinding,
    private val overlay: BaseTvOverlay<*, *>,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    /**
     * Android also calls this after a cancel, so a cancelled skip is cleaned up the same way.
     */
    override fun onAnimationEnd(animation: Animator) {
        with(binding) {
            dpadSkipForwardGroup.setVisibleOrGone(false)
            dpadSkipForwardAnimation.setVisibleOrGone(false)
        }
        overlay.playerControlsHelper.updateSkipAnimationEndedState(true)
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
