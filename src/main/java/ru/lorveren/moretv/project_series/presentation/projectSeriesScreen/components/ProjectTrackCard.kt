/*
 * Draws a clickable track card whose poster fills the width at a fixed aspect ratio, with a track
 * time label in the bottom end corner and an optional free label in the bottom start corner. The
 * card's measured pixel size is kept in state and converted to Dp. Once both sides are non-zero,
 * that size picks the gallery image variant, whose URL feeds both the cropped poster and the
 * blurred backdrop. The time label reports its own width so the blurred rectangle behind it
 * matches, which means the first frames draw with no image and a zero-width blur until layout has
 * run.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.utils.BluredElement
import ru.lorveren.moretv.core_compose.ui.utils.BluredImage
import ru.lorveren.moretv.core_compose.ui.utils.BluredShape
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface

/**
 * Width divided by height for the card, so a card 345 px wide is laid out about 199 px tall.
 */
private val aspectRatio = 1.7364341f

@Composable
fun ProjectTrackCard(
    modifier: Modifier = Modifier,
    galleryImage: GalleryImage?,
    trackTimeText: String,
    showFreeLabel: Boolean,
    onClick: () -> Unit
) {
    val density = LocalDensity.current

    // Pixel size of the card written by onSizeChanged; both stay 0 until the first layout pass.
    var posterWidth: Int by remember { mutableStateOf(0) }
    var posterHeight: Int by remember { mutableStateOf(0) }

    // Dp copies are recomputed only when the pixel value changes and serve as the blur rectangle
    // bounds, which are given in Dp.
    val posterWidthDp: Dp by remember(posterWidth) {
        mutableStateOf(
            with(density) { posterWidth.toDp() }
        )
    }
    val posterHeightDp: Dp by remember(posterHeight) {
        mutableStateOf(
            with(density) { posterHeight.toDp() }
        )
    }
    // The image is only picked once the poster has been measured
    val bestGalImage: GalleryImageInterface? by remember(galleryImage, posterWidthDp) {
        // Until then the URL passed to both images below is null, so nothing is loaded before the
        // size is known.
        mutableStateOf(
            if (posterWidth != 0 && posterHeight != 0) {
                getBestGalleryImage(galleryImage, viewHeight = posterHeight, viewWidth = posterWidth)
            } else {
                null
            }
        )
    }

    // Both colors are transparent, so a tap shows no visible highlight but still reaches onClick
    // through the modifier added to the card.
    val clickableColorState = clickableColorModifierRipple(
        activeColor = transparent,
        rippleColor = transparent,
        onClick = { onClick() }
    )

    // Measured width of the time label, 0.dp before its first layout, which makes the first blur
    // rectangle empty.
    var trackTimeWidth: Dp by remember { mutableStateOf(0.dp) }
    // One inset serves as label padding, blur offset and blur corner radius, which keeps the blur
    // aligned with the label.
    val inset = 8.dp

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clip(RoundedCornerShape(12.dp))
            .then(clickableColorState.clickableModifier)
            .onSizeChanged {
                // Writing these state values triggers recomposition, which refreshes the Dp sizes
                // and the image choice.
                posterWidth = it.width
                posterHeight = it.height
            }
    ) {
        // Crop fills the card and cuts off any part of the chosen variant that does not match the
        // aspect ratio.
        AsyncImage(
            model = bestGalImage?.url,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Blurred backdrop under the track time label in the bottom end corner
        BluredImage(
            bestGalImage?.url,
            bluredShape = BluredShape(
                listOf(
                    BluredElement(
                        left = posterWidthDp - inset - trackTimeWidth,
                        top = posterHeightDp - inset - 22.dp,
                        right = posterWidthDp - inset,
                        bottom = posterHeightDp - inset,
                        cornerRadius = inset,
                        )
                )
            )
        )
        // The blur height is a fixed 22.dp, independent of the label's measured height.
        Box(modifier = Modifier.fillMaxSize().padding(inset)) {
            if (showFreeLabel) {
                FreeLabel(
                    Modifier.align(alignment = Alignment.BottomStart)
                )
            }
            TrackTime(
                Modifier
                    .align(alignment = Alignment.BottomEnd)
                    .onSizeChanged {
                        // A 360.dp card with a 60.dp label puts the blur between 292.dp and 352.dp
                        // horizontally.
                        trackTimeWidth = with(density) { it.width.toDp() }
                    },
                timeText = trackTimeText
            )
        }
    }
}

@Preview
@Composable
private fun ProjectTrackPreview() {
    // Preview with no image, so only the labels appear; the trailing lambda is onClick.
    ProjectTrackCard(
        galleryImage = null,
        trackTimeText = "32 мин",
        showFreeLabel = true,
    ) {
    }
}
