/*
 * Draws one channel logo tile for the TV program screen: a 76 by 42 dp dark rounded box that
 * reports a click with the channel id. An effect picks the logo from the color gallery when the
 * item is selected, or from the black-and-white gallery otherwise, and stores it in local state.
 * Coil then loads that image's URL with an SVG decoder.
 */
package ru.lorveren.moretv.tvscreen.presentation.tvProgram.components.widgets.tvProgramChannelsWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import ru.lorveren.moretv.core_compose.ui.theme.blackL4
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface
import ru.lorveren.moretv.tvscreen.presentation.model.ChannelLogoItem
import ru.lorveren.moretv.tvscreen.presentation.tvProgram.actions.TvProgramAction

@Composable
internal fun ChannelLogoPlaceholder(
    channelLogoItem: ChannelLogoItem,
    tvProgramUserAction: (TvProgramAction) -> Unit
) {
    // Until the effect first assigns a value, the URL is null, so the request has no data.
    val channelImage = remember { mutableStateOf<GalleryImageInterface?>(null) }

    // Keyed on id and selection, so toggling selection re-picks the image, while changes to other
    // fields don't.
    LaunchedEffect(channelLogoItem.id, channelLogoItem.isSelected) {
        // The numbers 42 and 76 match the tile's height and width in dp.
        channelImage.value = getBestGalleryImage(
            if (channelLogoItem.isSelected) {
                channelLogoItem.channelColorGallery
            } else {
                channelLogoItem.channelBlackWhiteGallery
            },
            42,
            76
        )
    }

    val modifier = Modifier
        .size(
            width = 76.dp,
            height = 42.dp
        )
        .background(color = blackL4, shape = RoundedCornerShape(4.dp))
        .clickable {
            // Only the id is sent, so the tile never changes its own selection.
            tvProgramUserAction(TvProgramAction.OnChannelClick(channelLogoItem.id))
        }

    val context = LocalContext.current
    // The modifier carries the size, background and click, so the image itself is the clickable
    // tile, and Crop trims logos whose aspect ratio differs.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(channelImage.value?.url)
            .decoderFactory(SvgDecoder.Factory())
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
