/*
 * Draws one rounded, clickable poster tile for a track. The chosen gallery image fills the tile
 * with crop scaling, and a blurred copy of the same URL is drawn only inside rectangles placed
 * under the bottom badges. The badges themselves sit in an inner padded box. The time badge writes
 * its measured width into state, and that state sizes the right-hand blurred rectangle, so the
 * blur follows the badge after the first measurement.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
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

/**
 * Плитка выпуска на экране выпусков проекта;
 * @param modifier Модификатор
 * @param posterSize Размер плитки
 * @param image Постер выпуска
 * @param trackNumberText Номер выпуска
 * @param trackTimeText Время выпуска
 * @param showFreeLabel Показывать ли лейбл бесплатного выпуска
 * @param showTrackNumber Показывать ли номер эпизода
 * @param onClick Клик
 */
@Composable
fun ProjectTrackCard(
    modifier: Modifier = Modifier,
    posterSize: PosterSize,
    image: GalleryImage?,
    trackNumberText: String,
    trackTimeText: String,
    showFreeLabel: Boolean,
    showTrackNumber: Boolean,
    onClick: () -> Unit,
) {

    val cornerRadius = 20F
    // The badge inset equals the corner radius (20). The same value is used both as the inner Box
    // padding and as the blur rectangle offsets, so changing one without the other misaligns the
    // blur behind the badges.
    val padding = cornerRadius
    val trackTimeHeight = 22
    val trackNumberWidth = 48
    val largeRadius = 16
    val smallRadius = 8

    val density = LocalDensity.current

    // The image is recomputed only when image or posterSize changes, and density is not a key. For
    // example, a 259 x 142 dp poster at density 2.0 requests a 518 x 284 px view size.
    val bestImage = remember(image, posterSize) {
        mutableStateOf(
            getBestGalleryImage(
                image,
                viewHeight = density.run { posterSize.height.dp.toPx().toInt() },
                viewWidth = density.run { posterSize.width.dp.toPx().toInt() }
            )
        )
    }

    val clickable = clickableColorModifierRipple(
        activeColor = transparent,
        onClick = { onClick() }
    )

    // The width starts at 0.dp, so on the first frame the time blur rectangle has zero width until
    // onSizeChanged reports the real badge width and triggers recomposition.
    val trackTimeWidth = remember { mutableStateOf(0.dp) }

    Box(
        modifier = modifier
            .width(posterSize.width.dp)
            .height(posterSize.height.dp)
            .clip(RoundedCornerShape(cornerRadius.dp))
            .then(clickable.clickableModifier)

    ) {
        AsyncImage(
            model = bestImage.value?.url,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
        )

        // Blurred backgrounds under the track number and track time badges
        BluredImage(
            url = bestImage.value?.url,
            bluredShape = BluredShape(
                bluredElements = buildList {
                    // The number blur is a 48 dp square in the bottom-left corner. For the
                    // preview's 142 dp height it spans left 20, top 74, right 68 and bottom 122.
                    if (showTrackNumber) {
                        this += BluredElement(
                            left = padding.dp,
                            top = posterSize.height.dp - trackNumberWidth.dp - padding.dp,
                            right = padding.dp + trackNumberWidth.dp,
                            bottom = posterSize.height.dp - padding.dp,
                            cornerRadius = largeRadius.dp
                        )
                    }
                    // The time rectangle is always added and is anchored to the bottom-right
                    // corner. For a 259 x 142 poster it spans right 239, top 100 and bottom 122,
                    // and its left edge is 239 minus the measured badge width.
                    this += BluredElement(
                        left = posterSize.width.dp - padding.dp - trackTimeWidth.value,
                        top = posterSize.height.dp - padding.dp - trackTimeHeight.dp,
                        right = posterSize.width.dp - padding.dp,
                        bottom = posterSize.height.dp - padding.dp,
                        cornerRadius = smallRadius.dp
                    )
                }
            )
        )


        // This padding mirrors the blur offsets, so each badge's outer edges land on the edges of
        // its blurred rectangle.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding.dp)
        ) {
            if(showFreeLabel){
                FreeLabel(
                    modifier = Modifier.align(Alignment.TopStart)
                )
            }
            if(showTrackNumber){
                TrackNumber(modifier = Modifier.align(Alignment.BottomStart), numberText = trackNumberText)
            }
            // The pixel width is converted to dp with the same density used above, so the value
            // fed to BluredElement is in the same units as the other offsets.
            TrackTime(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .onSizeChanged { size -> trackTimeWidth.value = with(density) { size.width.toDp() } },
                timeText = trackTimeText
            )
        }
    }

}

/**
 * The preview passes a null image, so both the poster and the blur get a null URL.
 */
@Preview(showBackground = true, backgroundColor = 0xFF000000)
@Composable
private fun ProjectTrackPreview(){
    ProjectTrackCard(
        posterSize = PosterSize(width = 259, height = 142),
        image = null,
        trackNumberText = "2",
        trackTimeText = "32 мин",
        showFreeLabel = true,
        showTrackNumber = true,
        onClick = {}
    )
}
