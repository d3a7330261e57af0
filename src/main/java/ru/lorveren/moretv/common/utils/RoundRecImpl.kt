/*
 * Clips a canvas to a rounded rectangle that matches its current clip bounds. applyCorners assigns
 * the bounds to rect, whose setter rebuilds the cached path only when they change, and then clips
 * to that path. Content drawn afterwards stays inside the rounded shape.
 */
package ru.lorveren.moretv.common.utils

import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import ru.lorveren.moretv.common.extensions.dp

class RoundRecImpl(
        private val dpRadius: Int = 14.dp
) : RoundRect {

    /**
     * Assigned only in the rect setter, so it exists once applyCorners has run with non-null
     * bounds.
     */
    private lateinit var path: Path

    // Rebuilds the clip path whenever the bounds change
    private var rect: Rect? = null
        set(value) {
            // Null bounds leave the previous path in place.
            value ?: return
            // Equal bounds skip the rebuild, so repeated draws at the same size reuse one Path.
            if (value == field) return
            field = value
            path = Path().apply {
                addRoundRect(
                        RectF(value),
                        dpRadius.toFloat(),
                        dpRadius.toFloat(),
                        Path.Direction.CW
                )
            }
        }

    override fun applyCorners(canvas: Canvas) {
        rect = canvas.clipBounds
        canvas.clipPath(path)
    }
}
