/*
 * Graphics layer block that clips mobile share content to 20 dp rounded corners; without clip =
 * true the shape would not cut the drawing.
 */
package ru.lorveren.moretv.project.presentation.sharing.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

internal val ProjectShareContentMobileGraphicsLayer: GraphicsLayerScope.() -> Unit = {
    shape = RoundedCornerShape(20.dp)
    clip = true
}
