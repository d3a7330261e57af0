/*
 * Turns a list of BluredElement values into a Compose Shape whose outline is a single path of
 * rounded rectangles. createOutline passes the list to drawBluredElements, which converts each
 * element's Dp values to pixels with the given density.
 */
package ru.lorveren.moretv.core_compose.ui.utils

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class BluredShape(private val bluredElements: List<BluredElement>) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Size and layout direction are ignored, so the rectangles keep fixed coordinates. An
        // empty list gives an empty outline.
        return Outline.Generic(drawBluredElements(bluredElements, density))
    }

    fun drawBluredElements(
        bluredElements: List<BluredElement>,
        density: Density
    ): Path {
        val path = Path()
        path.reset()
        bluredElements.forEach { bluredElement ->
            with(density) {
                // Both axes of every corner share one radius; for example, 8.dp at density 2
                // becomes 16px.
                path.addRoundRect(
                    RoundRect(
                        rect = Rect(
                            left = bluredElement.left.toPx(),
                            top = bluredElement.top.toPx(),
                            right = bluredElement.right.toPx(),
                            bottom = bluredElement.bottom.toPx(),
                        ),
                        cornerRadius = CornerRadius(bluredElement.cornerRadius.toPx())
                    )
                )
            }
            path.close()
        }
        return path
    }

}
