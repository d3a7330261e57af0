/*
 * Renders an announcement card for an upcoming track. A blurred poster fills a rounded box, a
 * half-transparent grey layer dims it, and the announcement title, optional subtitle and track
 * number sit on top. The poster variant is picked by getBestGalleryImage from the poster size
 * converted from dp to pixels, so the requested image roughly matches the on-screen resolution.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.utils.BlurTransformation
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface

@Composable
fun ProjectTrackCardAnounce(modifier: Modifier = Modifier, posterSize: PosterSize, image: GalleryImage? , trackNumberText: String, anounceTitle: String, anounceSubtitle: String?=null) {

    val density = LocalDensity.current
    // Keyed on image and posterSize, so the variant is chosen again only when one of them changes.
    // For example, a height of 142 at density 2.0 is passed as 284 pixels, and toInt drops any
    // fraction.
    val wmIcon: MutableState<GalleryImageInterface?> = remember(image, posterSize) {
        mutableStateOf(
            getBestGalleryImage(
                image,
                with(density) { posterSize.height.dp.toPx() }.toInt(),
                with(density) { posterSize.width.dp.toPx() }.toInt()
            )
        )
    }
    val context = LocalContext.current


    val resource = wmIcon.value

    // Loads the URL of the chosen variant, which is null when no variant was found, and blurs it
    // before display.
    val request = ImageRequest.Builder(context)
        .data(resource?.url)
        .transformations(BlurTransformation(25, 0.5f)) // Apply blur transformation
        .build()


    // Clipping the outer box rounds the corners of every child, including the image.
    Box(modifier.width(posterSize.width.dp).height(posterSize.height.dp).clip(RoundedCornerShape(20.dp))) {
        AsyncImage(
            model = request,
            contentDescription = "",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Box draws later children above earlier ones, so this layer must follow the image to dim
        // it and sit beneath the text.
        Box(Modifier.fillMaxSize().background(grey0.copy(alpha = 0.5f)))
        // The 20 dp padding keeps the centred title and the bottom-start track number off the card
        // edges.
        Box(Modifier.fillMaxSize().padding(20.dp)){
            TrackAnounceText(modifier = Modifier.align(
                Alignment.Center), title = anounceTitle, subtitle = anounceSubtitle)
            TrackNumber(modifier = Modifier.align(Alignment.BottomStart), numberText = trackNumberText)
        }
    }


}



@Preview(widthDp = 300)
@Composable
private fun ProjectTrackCardAnouncePreview() {
    // Passing a null image shows the card without a poster.
    ProjectTrackCardAnounce(
        posterSize = PosterSize(259, 142),
       image = null,
        trackNumberText = "2",
        anounceTitle = "Завтра",
        anounceSubtitle = "12:00"
    )
}
