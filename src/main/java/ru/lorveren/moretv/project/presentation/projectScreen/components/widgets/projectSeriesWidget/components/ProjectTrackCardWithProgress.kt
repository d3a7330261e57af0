/*
 * Shows a rounded, clickable poster card for an episode with its track number, remaining time and
 * a progress bar drawn over the image. It picks the best-fitting image for the poster's pixel size
 * and loads it with Coil. It then draws a blurred copy of the same image only inside three
 * rectangles, which are placed where the overlays sit. The time label's width is only known after
 * layout, so it is kept in state and fed back into the blur geometry.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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

import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.utils.BluredElement
import ru.lorveren.moretv.core_compose.ui.utils.BluredImage
import ru.lorveren.moretv.core_compose.ui.utils.BluredShape
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

@Composable
fun ProjectTrackCardWithProgress(
    modifier: Modifier = Modifier,
    posterSize: PosterSize,
    image: GalleryImage?,
    trackNumberText: String,
    progressPercent: Float,
    progressTimeLeft: String,
    onClick: () -> Unit
) {
    val density = LocalDensity.current
    // Recomputed only when image or posterSize change; the dp sizes are turned into pixels with
    // the current density before picking an image, and a null result leaves both image layers
    // without a URL.
    val currentImage by remember(image, posterSize) {
        mutableStateOf(
            getBestGalleryImage(
                image,
                with(density) { posterSize.height.dp.toPx() }.toInt(),
                with(density) { posterSize.width.dp.toPx() }.toInt()
            )
        )
    }
    // Both colours are transparent, so the card reacts to taps without any visible highlight or
    // ripple.
    val clickableMod = clickableColorModifierRipple(activeColor = transparent, rippleColor = transparent, onClick = { onClick() })

    // Starts at 0.dp, so on the first frame the blur behind the time label has zero width until
    // onSizeChanged reports the measured width and triggers recomposition.
    var trackTimeWidth: Dp by remember { mutableStateOf(0.dp) }

    Box(
        modifier = modifier
            .width(posterSize.width.dp)
            .height(posterSize.height.dp)
            .clip(RoundedCornerShape(20.dp))
            .then(clickableMod.clickableModifier)
    ) {

        AsyncImage(
            model = currentImage?.url,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Blur the poster under the track number, the remaining time and the progress bar
        BluredImage(
            url = currentImage?.url,
            bluredShape = BluredShape(
                bluredElements = listOf(
                    BluredElement(
                        left = 20.dp,
                        top = 20.dp,
                        right = (20.dp + 22.dp),
                        bottom = (20.dp + 22.dp),
                        cornerRadius = 8.dp
                    ),
                    BluredElement(
                        left = posterSize.width.dp - 20.dp - trackTimeWidth,
                        top = posterSize.height.dp - 36.dp - 22.dp,
                        right = posterSize.width.dp - 20.dp,
                        bottom = posterSize.height.dp - 36.dp,
                        cornerRadius = 8.dp
                    ),
                    BluredElement(
                        left = 20.dp,
                        top = posterSize.height.dp - 20.dp - 6.dp,
                        right = posterSize.width.dp - 20.dp,
                        bottom = posterSize.height.dp - 20.dp,
                        cornerRadius = 6.dp
                    )
                )
            )
        )

        // The 20dp padding here must match the 20dp offsets used in the blur rectangles above, or
        // the blur will no longer line up with the overlays.
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(20.dp)) {

            TrackNumberSmall(modifier = Modifier.align(Alignment.TopStart), numberText = trackNumberText)

            // The extra 16dp bottom padding keeps the time label 20 + 16 = 36dp from the bottom
            // edge, which is the bottom of the second blur rectangle, so it sits above the 6dp
            // progress strip.
            val modifier2 = Modifier.align(Alignment.BottomEnd)
                .padding(bottom = 16.dp)
                .onSizeChanged {
                    // Converts the measured pixel width back to dp because the blur rectangles are
                    // laid out in dp.
                    trackTimeWidth = with(density) { it.width.toDp() }
                }
            TrackTime(modifier = modifier2, timeText = progressTimeLeft)
            TrackProgress(modifier = Modifier.align(Alignment.BottomStart), progressPercent = progressPercent)
        }
    }
}

@Preview
@Composable
private fun ProjectTrackCardWithProgressPreview() {
    // Uses a null image, so the preview shows only the overlays and their blur layout without a
    // loaded poster.
    ProjectTrackCardWithProgress(
        posterSize = PosterSize(259, 142),
        image = null,
        trackNumberText = "2",
        progressPercent = 0.6f,
        progressTimeLeft = "22 мин",
        onClick = {}
    )
}
