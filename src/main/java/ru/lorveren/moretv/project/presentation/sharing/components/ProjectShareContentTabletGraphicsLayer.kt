/*
 * Graphics layer block that clips tablet share content to 30 dp rounded corners; without clip =
 * true the shape would not cut the drawing.
 */
package ru.lorveren.moretv.project.presentation.sharing.components

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp

internal val ProjectShareContentTabletGraphicsLayer: GraphicsLayerScope.() -> Unit = {
    shape = RoundedCornerShape(30.dp)
    clip = true
}
