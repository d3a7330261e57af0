/*
 * Animates a view's alpha from its current value up to opaque and runs an optional callback at the
 * end.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import android.animation.ValueAnimator
import android.view.View

import kotlin.math.roundToLong

// Duration in milliseconds of a fade from fully transparent to opaque
private const val FADE_DURATION = 300
private const val FADE_ANIMATION_MAX = 1f

fun View.fadeIn(finishCallback: (() -> Unit)? = null) {
  // Time scales with the remaining distance, e.g. alpha 0.5 gives 300 × 0.5 = 150 ms.
  val finishDuration = FADE_DURATION * (FADE_ANIMATION_MAX - alpha)
  ValueAnimator.ofFloat(alpha, FADE_ANIMATION_MAX).apply {
    addUpdateListener {
      val animatedValue = it.animatedValue as Float
      alpha = animatedValue
      // The callback runs on the frame where alpha reaches exactly 1.
      if (animatedValue == FADE_ANIMATION_MAX) {
        finishCallback?.invoke()
      }
    }
    duration = finishDuration.roundToLong()
    start()
  }
}
