/*
 * Renders the phone layout of the Wink project modal as a full-width panel whose top corners are
 * rounded to 32dp. A poster picked by getBestGalleryImage sits beside the project title, a
 * rating-and-info line and the description. Below them, a darker block holds winkTitle and a
 * gradient button. Rating and info are joined into one string and styled as two spans of an
 * AnnotatedString. Input leaves only through onClick: the button reports OpenWink and the round
 * button in the top-end corner reports CloseScreen.
 */
package ru.lorveren.moretv.wink.shelf.presentation.modal.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import ru.lorveren.moretv.common.extensions.dpFloat
import ru.lorveren.moretv.core_compose.components.buttons.MoreGradientButton
import ru.lorveren.moretv.core_compose.ui.theme.Black
import ru.lorveren.moretv.core_compose.ui.theme.DarkL1
import ru.lorveren.moretv.core_compose.ui.theme.DarkL2
import ru.lorveren.moretv.core_compose.ui.theme.DarkL3
import ru.lorveren.moretv.core_compose.ui.theme.Grey8
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.Orange3
import ru.lorveren.moretv.core_compose.ui.theme.Orange4
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.core_compose.ui.theme.White1
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage
import ru.lorveren.moretv.wink.shelf.R
import ru.lorveren.moretv.wink.shelf.domain.models.WinkProjectScreenInfo
import ru.lorveren.moretv.wink.shelf.presentation.modal.WinkProjectClickAction

internal val winkProjectMobileCrossIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_cross),
        tint = white0,
        contentDescription = null,
        modifier = Modifier
            .padding(5.dp)
    )
}

/**
 * Apart from the remembered poster, every value comes from screenInfo and none is changed here, so
 * only a new screenInfo from the caller updates the content. The close button and the gradient
 * button are the only places that call onClick.
 */
@Composable
fun WinkProjectMobile(screenInfo: WinkProjectScreenInfo, onClick: (WinkProjectClickAction) -> Unit) {

    // Keyed on projectPoster, so the poster is picked again whenever a later screenInfo brings a
    // different one. The 90 and 60 dp values are turned into pixels before the best-fitting
    // gallery image is chosen.
    val projectImage = remember(screenInfo.projectPoster) {
        // The sizes are passed in the same order as in WinkProject, where the height in pixels
        // precedes the width, so 90 and 60 match the 60 by 90 dp frame below. The held value can
        // be null, which is why it is read with ?.url.
        mutableStateOf(
            getBestGalleryImage(
                screenInfo.projectPoster,
                90.dpFloat.toInt(),
                60.dpFloat.toInt()
            )
        )
    }

    // Rating and project info share one line, each part styled separately
    val text = "${screenInfo.projectRating} ${screenInfo.projectInfo}"
    // Offsets worked with the preview values: rating "8.9" gives the span 0 to 3, and projectInfo
    // "• 2023 • Драмы" is found at 4, after the separating space, and ends at 4 + 14 = 18, the
    // full length of text.
    val ratingStart = 0
    val ratingEnd = screenInfo.projectRating.length
    val yearStart = text.indexOf(screenInfo.projectInfo)
    val yearEnd = yearStart + screenInfo.projectInfo.length

    val ratingAndYears = buildAnnotatedString {
        append(text)

        // An empty projectRating makes ratingEnd 0, so no orange span is added and text begins
        // with the separating space.
        if (ratingEnd > ratingStart) {
            addStyle(
                style = SpanStyle(
                    color = Orange4,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Montserrat
                ),
                start = ratingStart,
                end = ratingEnd
            )
        }

        // An empty projectInfo makes yearEnd equal yearStart, so this grey span is skipped. The
        // space between the two spans gets no span style and falls back to the Text's Grey8 color
        // and default font size.
        if (yearStart >= 0 && yearEnd > yearStart) {
            addStyle(
                style = SpanStyle(
                    color = Grey8,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = Montserrat
                ),
                start = yearStart,
                end = yearEnd
            )
        }
    }

    // Box stacks its children, so the IconButton declared after the Column is drawn over the panel
    // in its top-end corner.
    Box(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(DarkL2, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // clip comes before background, so the Black fill behind the poster is also
                // rounded to 6dp. ContentScale.Crop fills the frame and cuts off whatever
                // overflows.
                AsyncImage(
                    modifier = Modifier
                        .size(width = 60.dp, height = 90.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Black),
                    model = projectImage.value?.url,
                    contentDescription = null,
                    contentScale = ContentScale.Crop
                )

                Column(
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // No maxLines is set, so a long title wraps and pushes the lines below it
                    // down.
                    Text(
                        text = screenInfo.projectTitle,
                        color = White0,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = Montserrat,
                        lineHeight = 24.sp
                    )

                    Spacer(modifier = Modifier.height(4.dp))

                    // No fontSize or fontFamily is set here; the 12sp Montserrat spans in
                    // ratingAndYears supply them for the rating and the info.
                    Text(
                        text = ratingAndYears,
                        color = Grey8,
                        lineHeight = 16.sp
                    )

                    Spacer(modifier = Modifier.height(10.dp))

                    Text(
                        text = screenInfo.projectDescription,
                        color = White1,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                        fontFamily = Montserrat,
                        lineHeight = 16.sp
                    )
                }
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The lower block is drawn in DarkL1 over the DarkL2 panel with its own rounded top
            // corners. Its 40dp bottom padding is the only space below the button.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(DarkL1, RoundedCornerShape(topStart = 32.dp, topEnd = 32.dp))
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = screenInfo.winkTitle,
                    color = White0,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = Montserrat,
                    lineHeight = 16.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.height(16.dp))

                // isLoading and isEnabled are passed as constants here; each tap reports OpenWink
                // through onClick.
                MoreGradientButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(36.dp),
                    onClickAction = { onClick(WinkProjectClickAction.OpenWink) },
                    isLoading = false,
                    isEnabled = true,
                    buttonColorStart = Orange4,
                    buttonColorEnd = Orange3,
                    buttonText = screenInfo.winkButton,
                    cornersRadius = 12.dp,
                    fontFamily = Montserrat,
                    textSize = 11.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }

        // padding is applied before background and size, so the 24dp DarkL3 circle sits 16dp in
        // from the top and end edges rather than being enlarged by the padding. A tap reports
        // CloseScreen.
        IconButton(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
                .background(DarkL3, CircleShape)
                .size(24.dp),
            onClick = { onClick(WinkProjectClickAction.CloseScreen) }
        ) {
            // No size is set on this icon; the tablet layout sizes its close icon to 13dp instead.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_gray_24_1),
                contentDescription = null,
                tint = White1,
            )
        }
    }
}

/**
 * Preview with sample texts, GalleryImage.Empty as the poster and a no-op onClick.
 */
@Preview
@Composable
private fun WinkProjectMobilePreview() {
    WinkProjectMobile(
        screenInfo = WinkProjectScreenInfo(
            projectTitle = "Балет",
            projectDescription = "Прима-балерина спустя 40 лет возвращается в Москву, где попадает в эпицентр страстей и интриг. Алла Сигалова в сериале от создателей «Актрис»",
            projectInfo = "• 2023 • Драмы",
            projectRating = "8.9",
            projectPoster = GalleryImage.Empty,
            winkTitle = "Дарим 30 дней подписки Wink + more.tv",
            winkButton = "Активировать"
        ),
        onClick = {}
    )
}
