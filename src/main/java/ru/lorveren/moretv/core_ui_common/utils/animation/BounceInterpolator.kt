package ru.lorveren.moretv.core_ui_common.utils.animation

import android.view.animation.Interpolator
import kotlin.math.E
import kotlin.math.cos
import kotlin.math.pow

/**
 * A damped spring: overshoots the end and settles on it. [amplitude] sets how fast the swing dies
 * out (smaller is faster), [frequency] how many swings it makes.
 */
class BounceInterpolator(
    private val amplitude: Double,
    private val frequency: Double
) : Interpolator {

    override fun getInterpolation(time: Float): Float =
        (1 - E.pow(-time / amplitude) * cos(frequency * time)).toFloat()
}
