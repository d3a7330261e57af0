/*
 * Renders a track announcement card whose background is a blurred cover, chosen to fit the card's
 * measured pixel size, dimmed by a half-transparent overlay, with the announcement text centered
 * on top. The outer Box reports its size through onSizeChanged into remembered state. That state
 * drives the Dp conversions, then the image choice through getBestGalleryImage, then the Coil
 * request. Until the first measurement no image is chosen, so the request carries null data.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.background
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import ru.lorveren.moretv.core_compose.ui.theme.Grey0
import ru.lorveren.moretv.core_compose.ui.utils.BlurTransformation
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface

/**
 * Width-to-height ratio of the card, so height follows from the full width: a 347 px wide card is
 * about 200 px tall.
 */
private val aspectRatio = 1.7364341f

/**
 * Карточка анонса трека: размытая обложка, затемнение и текст анонса по центру.
 * Кадр обложки подбирается по фактическому размеру карточки.
 */
@Composable
fun ProjectTrackCardAnounce(
    modifier: Modifier = Modifier,
    image: GalleryImage?,
    anounceTitle: String,
    anounceSubtitle: String? = null,
) {

    val density = LocalDensity.current
    // Zero means not yet measured; the real size arrives from onSizeChanged after layout and
    // triggers recomposition.
    var posterWidthPx by remember { mutableStateOf(0) }
    var posterHeightPx by remember { mutableStateOf(0) }
    val posterWidthDp by remember(posterWidthPx) { mutableStateOf(with(density) { posterWidthPx.toDp() }) }
    val posterHeightDp by remember(posterHeightPx) { mutableStateOf(with(density) { posterHeightPx.toDp() }) }

    // Keyed on the image and the measured width only; while either dimension is still 0, no image
    // is picked.
    val bestImage: GalleryImageInterface? by remember(image, posterWidthDp) {
        mutableStateOf(
            if (posterWidthPx != 0 && posterHeightPx != 0) {
                getBestGalleryImage(image, posterHeightPx, posterWidthPx)
            } else {
                null
            }
        )
    }

    // A new request is built on every recomposition, and its data stays null until bestImage is
    // chosen.
    val request = ImageRequest.Builder(LocalContext.current)
        .data(bestImage?.url)
        .transformations(listOf(BlurTransformation(25, 0.5f)))
        .build()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(ratio = aspectRatio)
            .clip(RoundedCornerShape(12.dp))
            .onSizeChanged {
                posterWidthPx = it.width
                posterHeightPx = it.height
            }
    ) {
        AsyncImage(
            model = request,
            contentDescription = "",
            modifier = Modifier
                .fillMaxSize(),
            contentScale = ContentScale.Crop,
        )
        // Box draws children in order, so this dimming layer sits over the cover and under the
        // text.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Grey0.copy(alpha = 0.5f))
        )
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(20.dp)
        ) {
            TrackAnounceText(
                Modifier.align(Alignment.Center),
                anounceTitle,
                anounceSubtitle
            )
        }
    }

}

@Preview
@Composable
private fun ProjectTrackCardAnouncePreview() {
    // The preview passes no image, so the card is shown without a chosen cover.
    ProjectTrackCardAnounce(
        image = null,
        anounceTitle = "Завтра",
        anounceSubtitle = "12:00",
    )
}
