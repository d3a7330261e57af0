/*
 * Draws a 54 dp high footer for a channel tile, with a logo on the left and, beside it, the
 * channel label above an access label. The logo is picked from the channel gallery inside a
 * launched effect and stored in remembered state. Until that pick is set, the image request is
 * built with null data, so only the dark rounded background shows. Once the state is set,
 * recomposition builds a new request for the chosen URL. The preview passes an empty gallery and a
 * long label.
 */
package ru.lorveren.moretv.tvscreen.presentation.onAir.components.widgets.onAirChannelsWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import ru.lorveren.moretv.core_compose.ui.theme.blackL4
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface

@Composable
fun ChannelItemFooter(
    channelGallery: GalleryImage,
    channelLabel: String,
    accessLabel: String,
) {

    // This starts as null and survives recompositions. Only the effect below assigns it. Because
    // the image request reads it, assigning a value makes this composable recompose and load the
    // new URL.
    var channelImage: GalleryImageInterface? by remember { mutableStateOf<GalleryImageInterface?>(null) }

    // Pick the best-fitting logo again whenever the channel changes
    LaunchedEffect(key1 = channelLabel) {
        channelImage = getBestGalleryImage(channelGallery, 30, 52)
    }

    // The fixed 54 dp height bounds the whole footer. Both children use fillMaxHeight, so they
    // take this height minus their own padding.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The logo slot is 52 dp wide. Its 12 dp top and bottom padding leave 54 − 24 = 30 dp
            // of height. The background comes after the padding in the chain, so the rounded fill
            // covers only that 52 × 30 area. Crop scales the logo to fill the slot and trims any
            // overflow. The SVG decoder factory lets vector logos load as well.
            AsyncImage(
                modifier = Modifier
                    .padding(
                        start = 14.dp,
                        bottom = 12.dp,
                        top = 12.dp,
                    )
                    .fillMaxHeight()
                    .width(52.dp)
                    .background(
                        color = blackL4,
                        shape = RoundedCornerShape(
                            size = 4.dp,
                        ),
                    ),
                model = ImageRequest.Builder(LocalContext.current)
                    .data(channelImage?.url)
                    .decoderFactory(SvgDecoder.Factory())
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // Here the padding is 8 dp top and 11 dp bottom, which leaves 54 − 19 = 35 dp of
            // height. SpaceBetween keeps the channel label at the top and the access label at the
            // bottom of that space.
            Column(
                modifier = Modifier
                    .padding(
                        start = 14.dp,
                        bottom = 11.dp,
                        top = 8.dp,
                        end = 14.dp,
                    )
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start,
            ) {
                // The channel label is cut to one line with an ellipsis, so a long name stays on a
                // single line within the 35 dp column.
                Text(
                    text = channelLabel,
                    color = white0,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // This text has no line limit or overflow rule, so a long access label can wrap
                // within the same column.
                Text(
                    text = accessLabel,
                    color = grey2,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}

@Preview
@Composable
internal fun ChannelItemFooterPreview() {
    // The gallery here is built from three empty lists, and the long label exercises the one-line
    // ellipsis above.
    ChannelItemFooter(
        channelGallery = GalleryImage(
            emptyList(),
            emptyList(),
            emptyList(),
        ),
        channelLabel = "К настоящему колдуну, Он загубил таких, как ты, не одну!",
        accessLabel = "Бесплатно",
    )
}
