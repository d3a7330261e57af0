/*
 * Draws a rounded card with a gradient background and lays out caller-supplied content in a column
 * inside it. A preview fills the card with sample items.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.profileGroup

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2

@Composable
fun ProfileGroupCard(
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(darkL1, darkL2),
    content: @Composable ColumnScope.() -> Unit
) {
    // With no start or end offsets given, the linear gradient runs diagonally across the whole
    // drawn area; by default it goes from darkL1 to darkL2.
    val brush = Brush.linearGradient(colors)
    // The modifier order matters: the gradient is painted in the 16.dp rounded shape, the clip
    // keeps the content inside the same corners, and padding comes last so its 8.dp vertical band
    // is still covered by the background.
    Column(
        modifier = modifier
            .background(
                brush = brush,
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .padding(vertical = 8.dp)
    ) {
        content()
    }
}

@Preview
@Composable
fun ProfileItemsGroupPreview() {
    ProfileGroupCard {
        // The range 0..4 is inclusive, so count() returns 5 and the preview card shows five items.
        repeat((0..4).count()) {
            ProfileItemPreview()
        }
    }
}
