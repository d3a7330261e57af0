/*
 * Declares one method for clipping a canvas to rounded corners before drawing.
 */
package ru.lorveren.moretv.common.utils

import android.graphics.Canvas

interface RoundRect {

    fun applyCorners(canvas: Canvas)
}
