/*
 * Animates views out of sight: fadeOut ramps alpha down to zero, and the transition helpers slide
 * a view up by its height or back to its resting place.
 */
package ru.lorveren.moretv.common.modules.player.extensions

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import kotlin.math.roundToLong

/**
 * Плавное скрытие элемента
 */
fun View.fadeOut(finishCallback: (()->Unit)? = null): Unit {
    val objectAnimator = ValueAnimator
            .ofFloat(alpha, 0f)
            .apply {
                addUpdateListener {
                    alpha = (it.animatedValue as Float)
                    // The callback fires on the update where alpha reaches zero.
                    if (alpha == 0f) finishCallback?.invoke()
                }
                // Here alpha is the view's starting alpha, so a half-visible view fades in 150 ms
                // and a fully visible one in 300 ms.
                duration = (300 * alpha).roundToLong()
            }
    objectAnimator.start()
}

fun View.transitionOut() = ObjectAnimator.ofFloat(this, "translationY", -1f * height).start()
fun View.transitionIn() = ObjectAnimator.ofFloat(this, "translationY", 0f).start()
