/*
 * Draws one poster tile of the Wink shelf at the size given by posterSize, with 12dp rounded
 * corners over a blackL3 background. The tile's size, converted to pixels with the current
 * density, is used to pick the best image from galleryImage. A tap calls onItemClick with the
 * tile's index through the click modifier from clickableColorModifierRipple.
 */
package ru.lorveren.moretv.wink.shelf.presentation.shelf

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import ru.lorveren.moretv.core_compose.ui.theme.blackL3
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.more.tv.project_card.data.models.PosterSize

@Composable
fun WinkProject(
    index: Int,
    posterSize: PosterSize,
    galleryImage: GalleryImage,
    onItemClick: (index: Int) -> Unit
) {
    val density = LocalDensity.current

    // Image is picked for the poster size in pixels
    val state = remember(galleryImage, posterSize, density) {
        // posterSize values are treated as dp, converted with the current density and truncated by
        // toInt. For example, a height of 180 at density 2.75 gives 495 px, and a width of 120
        // gives 330 px.
        val height = with(density) { posterSize.height.dp.toPx() }.toInt()
        val width = with(density) { posterSize.width.dp.toPx() }.toInt()
        val image = getBestGalleryImage(
            galleryImage,
            height,
            width
        )
        // remember is keyed on galleryImage, posterSize and density, so the image is picked
        // again when any of them changes.
        mutableStateOf(image)
    }

    // Remembered on index and onItemClick, so the same lambda instance is passed on each
    // recomposition until one of them changes.
    val onClick = remember(index, onItemClick) { { onItemClick(index) } }
    val clickState = clickableColorModifierRipple(
        activeColor = transparent,
        onClick = onClick
    )

    val cornerRadius = 12.dp

    // clip is applied before the click modifier, so anything that modifier draws stays inside the
    // 12dp rounded shape.
    AsyncImage(
        model = state.value?.url,
        contentDescription = null,
        modifier = Modifier
            .size(width = posterSize.width.dp, height = posterSize.height.dp)
            .clip(RoundedCornerShape(cornerRadius))
            .background(blackL3, RoundedCornerShape(cornerRadius))
            .then(clickState.clickableModifier),
        contentScale = ContentScale.Crop
    )
}
