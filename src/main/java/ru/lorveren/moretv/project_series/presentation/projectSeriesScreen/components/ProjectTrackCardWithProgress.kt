/*
 * Draws a clickable rounded card at a fixed width-to-height ratio. The card shows a cropped
 * poster, with a remaining-time label and a progress bar pinned to its bottom edge. The card
 * measures itself through onSizeChanged, stores the pixel size, converts it to dp and only then
 * picks a gallery image that fits the measured box. The dp sizes and the label's measured width
 * place the blur rectangles behind the label and bar, so the first frame draws with zero sizes and
 * no image until measurement triggers recomposition.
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
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import kotlin.collections.listOf

import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.utils.BluredElement
import ru.lorveren.moretv.core_compose.ui.utils.BluredImage
import ru.lorveren.moretv.core_compose.ui.utils.BluredShape
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * Width divided by height; for example a card 348dp wide is about 200dp tall.
 */
private const val aspectRatio = 1.7364341f

@Composable
fun ProjectTrackCardWithProgress(
    modifier: Modifier = Modifier,
    image: GalleryImage?,
    progressPercent: Float,
    progressTimeLeft: String,
    onClick: () -> Unit,
) {
    val density = LocalDensity.current

    var posterWidthPx by remember { mutableStateOf(0) }
    var posterHeightPx by remember { mutableStateOf(0) }
    // Keyed on the pixel value, so the dp size is recomputed only when onSizeChanged reports a new
    // pixel size.
    var posterWidth by remember(posterWidthPx) {
        mutableStateOf(density.run { posterWidthPx.toDp() })
    }
    var posterHeight by remember(posterHeightPx) {
        mutableStateOf(density.run { posterHeightPx.toDp() })
    }
    // The best image is only picked once the poster has been measured
    var bestImage by remember(image, posterWidth) {
        // The pick is redone when the image or the dp width changes; a height-only change keeps
        // the earlier pick, which the fixed aspect ratio makes rare.
        mutableStateOf(
            if (posterWidthPx != 0 && posterHeightPx != 0) {
                getBestGalleryImage(
                    gallery = image,
                    viewHeight = posterHeightPx,
                    viewWidth = posterWidthPx,
                )
            } else {
                null
            }
        )
    }

    val clickableColorState = clickableColorModifierRipple(
        activeColor = transparent,
        rippleColor = transparent,
        onClick = { onClick() }
    )
    // Starts at zero, so the blur behind the label has no width until the label reports its
    // measured size.
    var trackTimeWidth by remember { mutableStateOf(0.dp) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(aspectRatio)
            .clip(RoundedCornerShape(12.dp))
            .then(clickableColorState.clickableModifier)
            .onSizeChanged {
                posterWidthPx = it.width
                posterHeightPx = it.height
            }
    ) {
        AsyncImage(
            model = bestImage?.url,
            modifier = Modifier.fillMaxSize(),
            contentDescription = "",
            contentScale = ContentScale.Crop,
        )
        // Rectangles are given in dp from the card's top-left corner. For a 348x200dp card with a
        // 60dp label, the first spans 280..340 by 156..178 and the second spans 8..340 by
        // 186..192. The 8dp inset, the 22dp label height and the 6dp bar height assumed here must
        // match the layout below.
        BluredImage(
            bestImage?.url,
            BluredShape(
                listOf(
                    BluredElement(
                        left = posterWidth - 8.dp - trackTimeWidth,
                        top = posterHeight - 22.dp - 22.dp,
                        right = posterWidth - 8.dp,
                        bottom = posterHeight - 22.dp,
                        cornerRadius = 8.dp,
                    ),
                    BluredElement(
                        left = 8.dp,
                        top = posterHeight - 8.dp - 6.dp,
                        right = posterWidth - 8.dp,
                        bottom = posterHeight - 8.dp,
                        cornerRadius = 6.dp,
                    )
                )
            )
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
        ) {
            // The 8dp box padding plus this 14dp gives the 22dp bottom offset used for the label's
            // blur rectangle.
            TrackTime(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(bottom = 14.dp)
                    .onSizeChanged {
                        // Converted to dp so it can be subtracted from posterWidth for the blur
                        // rectangle's left edge.
                        trackTimeWidth = density.run { it.width.toDp() }
                    },
                timeText = progressTimeLeft,
            )
            TrackProgress(
                modifier = Modifier.align(Alignment.BottomStart),
                progressPercent = progressPercent,
            )
        }
    }
}

@Preview
@Composable
private fun ProjectTrackCardWithProgressPreview() {
    // Uses no image, so the preview shows only the label and a 60% progress bar.
    ProjectTrackCardWithProgress(
        image = null,
        progressPercent = 0.6f,
        progressTimeLeft = "22 мин",
        onClick = {},
    )
}
