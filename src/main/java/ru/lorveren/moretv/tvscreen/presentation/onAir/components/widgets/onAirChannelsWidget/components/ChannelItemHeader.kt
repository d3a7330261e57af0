/*
 * Draws a 140 dp tall header for a channel card: the program image cropped to fill the box, a dark
 * gradient over it, the start time at top left and the program title at bottom left. Children of
 * the Box paint in the order they are declared, so the overlay must sit between the image and the
 * two texts.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white3

@Composable
fun ChannelItemHeader(programImageUrl: String?, programStartTime: String, programLabel: String) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(140.dp)
    ) {
        // Crop scales the image to cover the whole box and clips what overflows, so the header
        // height stays at 140 dp whatever the image's aspect ratio.
        AsyncImage(
            model = programImageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // startY is in pixels and the end defaults to the box bottom; at density 3 the box is 420
        // px, so rows above 200 px keep alpha 0.2 and the darkening ramps to 0.5 across the last
        // 220 px, behind the title.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(black.copy(alpha = 0.2f), black.copy(alpha = 0.5f)), startY = 200f
                    )
                )
        ) {}
        Text(
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 14.dp, top = 12.dp),
            text = programStartTime,
            fontSize = 20.sp,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.SemiBold,
            color = white3,
            fontFamily = montserrat,
            letterSpacing = 0.sp
        )
        // One line with an ellipsis keeps a long title on the bottom edge, clear of the start time
        // above it.
        Text(
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 14.dp, end = 14.dp, bottom = 12.dp),
            text = programLabel,
            fontSize = 13.sp,
            textAlign = TextAlign.Start,
            fontWeight = FontWeight.SemiBold,
            color = white0,
            fontFamily = montserrat,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            letterSpacing = 0.sp,
        )
    }
}

@Preview
@Composable
fun ChannelItemHeaderPreview() {
    // The long label exercises the single-line ellipsis.
    ChannelItemHeader(
        programImageUrl = "https://images.example/jackal/2584321/52f98566-47f1-4ab6-be32-9ec322f2f6d6_W500_H710.jpg",
        programStartTime = "23:45",
        programLabel = "Mama, just killed a man. Put a gun agains his head, pulled my trigger, now he's dead"
    )
}
