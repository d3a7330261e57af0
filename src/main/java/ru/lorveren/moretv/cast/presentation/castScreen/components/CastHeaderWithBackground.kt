/*
 * Draws a full-width section header for the cast screen: a bold, centered title on a darkL2 band,
 * with a 20 dp FadingEdge strip set directly beneath it. The outer Column stacks the band and the
 * strip top to bottom, and a private preview renders it with a sample title.
 */
package ru.lorveren.moretv.cast.presentation.castScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdge
import ru.lorveren.moretv.core_compose.components.fadingEdge.FadingEdgeDirection
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * The title is the only input; width always fills the parent, and height is the text's height plus
 * the 20 dp edge.
 */
@Composable
fun CastHeaderWithBackground(
    title: String,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this inner Column gets the darkL2 background, so this code does not paint the strip
        // below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(darkL2),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A long title wraps within the full width, and TextAlign.Center centers each line.
            Text(
                text = title,
                color = white0,
                fontSize = 20.sp,
                fontFamily = styreneA,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
        }

        // Coming after the band puts this strip right under it, and its 20 dp adds to the header's
        // total height.
        FadingEdge(
            direction = FadingEdgeDirection.TopToBottom(),
            height = 20.dp
        )
    }
}

@Composable
@Preview
private fun CastHeaderWithBackgroundPreview() {
    CastHeaderWithBackground(
        title = "Звукооператоры",
    )
}
