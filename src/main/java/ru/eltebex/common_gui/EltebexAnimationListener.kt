/*
 * Adapts Android's Animation.AnimationListener to three optional lambdas and passes each
 * callback's animation argument through unchanged; any lambda left out defaults to doing nothing.
 */
package ru.eltebex.common_gui

import android.view.animation.Animation

class EltebexAnimationListener(
    private val onStart: (animation: Animation?) -> Unit = {},
    private val onEnd: (animation: Animation?) -> Unit = {},
    private val onRepeat: (animation: Animation?) -> Unit = {}
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) = onStart.invoke(animation)

    override fun onAnimationEnd(animation: Animation?) = onEnd.invoke(animation)

    override fun onAnimationRepeat(animation: Animation?) = onRepeat.invoke(animation)
}
