/*
 * Renders the tablet layout of the Wink project modal as a card that asks for 460dp of width and
 * is centred in the space it is given, with all corners rounded to 32dp. Like the phone version,
 * it shows a poster picked with getBestGalleryImage, the title, a rating-and-info line built as an
 * AnnotatedString with two styled spans, and the description. A darker block below holds winkTitle
 * and a gradient button. Sizes are larger throughout and the button text is upper-cased. A close
 * button is overlaid on the card's top-end corner, and both buttons report through onClick as
 * OpenWink and CloseScreen.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.lorveren.moretv.common.extensions.dpFloat
import ru.lorveren.moretv.core_compose.components.buttons.MoreGradientButton
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.darkL3
import ru.lorveren.moretv.core_compose.ui.theme.grey8
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.orange3
import ru.lorveren.moretv.core_compose.ui.theme.orange4
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.wink.shelf.R
import ru.lorveren.moretv.wink.shelf.domain.models.WinkProjectScreenInfo
import ru.lorveren.moretv.wink.shelf.presentation.modal.WinkProjectClickAction

/**
 * The same cross icon as winkProjectMobileCrossIcon. With a null contentDescription,
 * accessibility services skip it, and the padding adds 5.dp around it.
 */
internal val winkProjectTabletCrossIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cross),
        tint = white0,
        contentDescription = null,
        modifier = Modifier
            .padding(5.dp)
    )
}

/**
 * Only the poster choice is remembered. Every recomposition rebuilds the rating line from
 * screenInfo, and onClick is the only output.
 */
@Composable
fun WinkProjectTablet(
    screenInfo: WinkProjectScreenInfo,
    onClick: (WinkProjectClickAction) -> Unit
) {
    // remember is keyed on projectPoster, so the poster is picked again whenever a later
    // screenInfo brings a different projectPoster.
    val projImage = remember(screenInfo.projectPoster) {
        // Called with 120 then 80, in the same height-then-width order as the pixel sizes in
        // WinkProject, which matches the 80 by 120 dp poster frame below. The held value can be
        // null, so it is read with ?.url.
        mutableStateOf(
            getBestGalleryImage(
                screenInfo.projectPoster,
                120.dpFloat.toInt(),
                80.dpFloat.toInt()
            )
        )
    }
    // Worked with the preview data: "8.9" + " " + "• 2023 • Драмы" gives an 18-character string.
    // ratingLength is 3, and projectInfo starts at 4 and ends at 18.
    val ratingAndName = screenInfo.projectRating + " " + screenInfo.projectInfo
    val ratingLength = screenInfo.projectRating.length
    // indexOf returns the first match, so if the projectInfo text also occurs inside the rating,
    // the grey span starts at that earlier position.
    val nameStartIndex = ratingAndName.indexOf(screenInfo.projectInfo)
    val nameEndIndex = nameStartIndex + screenInfo.projectInfo.length

    // Rating and project info are styled separately within one line
    val finishedRatingAndName = AnnotatedString.Builder().apply {
        append(ratingAndName)
        // An empty projectRating has length 0, so no orange span is added and the line begins with
        // the separating space.
        if (ratingLength > 0) {
            addStyle(
                style = SpanStyle(
                    color = orange4,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = montserrat
                ),
                0, ratingLength
            )
        }
        // An empty projectInfo makes nameStartIndex equal nameEndIndex, so the grey span is
        // skipped. The separating space never gets a span.
        if (nameStartIndex >= 0 && nameStartIndex < nameEndIndex) {
            addStyle(
                style = SpanStyle(
                    color = grey8,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat
                ),
                nameStartIndex, nameEndIndex
            )
        }
    }.toAnnotatedString()

    // The outer Box fills all the space it is given and centres the card; the inner Box stacks the
    // card and the close button.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.width(460.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // darkL2 with all four corners at 32dp, whereas the phone panel rounds only its top
            // corners.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        darkL2,
                        RoundedCornerShape(32.dp)
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 20.dp, top = 20.dp, end = 20.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // The frame is clipped to 6dp before the black background, so the fill has the
                    // same rounded shape. Crop fills the 80 by 120 dp frame and cuts off what
                    // overflows.
                    AsyncImage(
                        model = projImage.value?.url,
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 80.dp, height = 120.dp)
                            .clip(RoundedCornerShape(6.dp))
                            .background(black),
                        contentScale = ContentScale.Crop
                    )
                    Column(
                        modifier = Modifier
                            .padding(start = 20.dp, end = 20.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = screenInfo.projectTitle,
                            color = white0,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = montserrat,
                            lineHeight = 24.sp
                        )

                        Spacer(
                            modifier = Modifier
                                .height(4.dp)
                        )

                        // No fontSize or fontFamily is set here; the 14sp montserrat spans supply
                        // them, and grey8 colors the unstyled space between the spans.
                        Text(
                            text = finishedRatingAndName,
                            color = grey8,
                            lineHeight = 16.sp
                        )

                        Spacer(
                            modifier = Modifier
                                .height(10.dp)
                        )

                        Text(
                            text = screenInfo.projectDescription,
                            color = white1,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = montserrat,
                            lineHeight = 17.sp
                        )
                    }
                }

                Spacer(
                    modifier = Modifier
                        .height(28.dp)
                )

                // The darkL1 block spans the card's full width and ends at the card's bottom edge
                // with the same 32dp radius, so the lower corners of the two coincide.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(
                            darkL1,
                            RoundedCornerShape(32.dp)
                        )
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 20.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = screenInfo.winkTitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = white0,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        textAlign = TextAlign.Center,
                        lineHeight = 22.sp
                    )
                    Spacer(
                        modifier = Modifier
                            .height(16.dp)
                    )
                    // winkButton is upper-cased only in this layout. isLoading and isEnabled are
                    // passed as constants, and each tap reports OpenWink.
                    MoreGradientButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp),
                        onClickAction = { onClick(WinkProjectClickAction.OpenWink) },
                        isLoading = false,
                        isEnabled = true,
                        buttonText = screenInfo.winkButton.uppercase(),
                        buttonColorStart = orange4,
                        buttonColorEnd = orange3,
                        cornersRadius = 18.dp,
                        textSize = 11.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = montserrat
                    )
                }
            }

            // padding precedes background and size, so the darkL3 circle stays 24dp and sits 16dp
            // in from the card's top and end edges. A tap reports CloseScreen.
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 16.dp, end = 16.dp)
                    .background(darkL3, CircleShape)
                    .size(24.dp),
                onClick = { onClick(WinkProjectClickAction.CloseScreen) }) {
                // Sized to 13dp inside the 24dp circle and tinted white0; the phone layout uses
                // White1 and leaves the icon size unset.
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_gray_24_1),
                    tint = white0,
                    contentDescription = null,
                    modifier = Modifier.size(13.dp)
                )
            }
        }
    }
}

/**
 * Preview of the tablet card with the same sample data as the phone preview and a no-op click
 * handler.
 */
@Preview
@Composable
private fun WinkProjectTabletPreview() {
    WinkProjectTablet(
        WinkProjectScreenInfo(
            projectTitle = "Балет",
            projectInfo = "• 2023 • Драмы",
            projectRating = "8.9",
            projectDescription = "Прима-балерина спустя 40 лет возвращается в Москву, где попадает в эпицентр страстей и интриг. Алла Сигалова в сериале от создателей «Актрис»",
            projectPoster = GalleryImage.Empty,
            winkTitle = "Дарим 30 дней подписки Wink + more.tv",
            winkButton = "Активировать"
        ),
        {}
    )
}
