/*
 * Composes the mobile project cover: a fixed-ratio box with a gallery poster, an optional trailer
 * player above it, and a bottom-aligned column of title and action controls over a dark gradient.
 * The poster is chosen only once the box has been measured, and that same measured height,
 * compared with the scroll offset from the parent's StateFlow, decides whether the trailer plays.
 * Every button and the trailer report a ProjectCoverUserAction through the one onUserAction
 * callback, so the widget itself changes no data. A preview renders it with fixed sample data.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.whiteTransparent60
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImageInterface
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.PlayButtonData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnFavoriteButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnImpressionButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnPlayButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnTrailerClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.normal.components.PlayerWidget

@Composable
fun ProjectCoverWidgetMobile(
    modifier: Modifier = Modifier,
    scrollState: StateFlow<Int>,
    data: ProjectCoverData,
    playerOpened: Boolean,
    onUserAction: (ProjectCoverUserAction) -> Unit
) {

    // Stays null until the first size pass, so AsyncImage gets a null model on the first frame.
    var poster by remember { mutableStateOf<GalleryImageInterface?>(null) }
    // Measured pixel height of the cover, 0 before the first layout, so any positive scroll counts
    // as scrolled until the box is measured.
    var height by remember { mutableStateOf(0) }

    // Each scroll emission recomposes the widget; with a height of 800 px, a scroll of 401 marks
    // the cover scrolled and 400 does not.
    val scrollValue by scrollState.collectAsState()
    // The cover counts as scrolled away once half of it has left the screen
    val scrolled = scrollValue > height * 0.5

    // The aspect ratio is width over height, so a box 360 px wide is about 403 px tall.
    Box(
        modifier = modifier
            .onSizeChanged {
                // Runs again on every size change, choosing a gallery image for the new pixel
                // height and width and storing the height that the scroll threshold uses.
                poster = getBestGalleryImage(data.galleryImage, it.height, it.width)
                height = it.height
            }
            .background(darkL2)
            .aspectRatio(0.89285714285f)
            .clipToBounds(),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first, so the trailer player and the gradient column are layered above the poster.
        AsyncImage(
            model = poster?.url,
            contentDescription = "Project poster",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The player exists only when a trailer id is present; its flag is true only while the
        // cover is less than half scrolled away and the full player is not open, and a tap sends
        // OnTrailerClick with that id.
        data.trailerTrackId?.let {
            PlayerWidget(
                Modifier.fillMaxSize(),
                it,
                !scrolled && !playerOpened
            ) { onUserAction(OnTrailerClick(it)) }
        }


        // The gradient runs from transparent at the top to black at 90% of the height so white
        // text stays readable, and Arrangement.Bottom stacks the children from the bottom edge;
        // there is no bottom padding.
        Column(
            Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        0f to transparent,
                        0.9f to black,
                    ),
                )
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {

            // The label and its 3 dp gap appear or vanish together.
            data.subscriptionText?.let {
                Text(
                    text = it,
                    modifier = Modifier,
                    color = whiteTransparent60,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = montserrat,
                )
                Spacer(Modifier.height(3.dp))
            }

            // Long titles are cut to two lines with an ellipsis.
            Text(
                text = data.title,
                modifier = Modifier,
                color = white0,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = montserrat,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )

            Spacer(Modifier.height(23.dp))

            // When hidden, the button and its 16 dp gap are both skipped, so the favorites row
            // sits 23 dp under the title.
            if (data.playButtonVisible) {
                PlayButton(
                    modifier = Modifier.fillMaxWidth(),
                    playButtonData = data.playButtonData
                ) {
                    onUserAction(OnPlayButtonClick)
                }

                Spacer(Modifier.height(16.dp))
            }

            // Weights 0.8 and 0.2 split the width left after the 10 dp spacer in a 4 to 1 ratio.
            Row {
                FavoritesButton(
                    Modifier.weight(0.8f),
                    inFavorites = data.inFavorites,
                    favoritesPending = data.favoritesPending,
                    onClick = { onUserAction(OnFavoriteButtonClick) }
                )

                Spacer(Modifier.width(10.dp))

                ImpressionButton(
                    modifier = Modifier.weight(0.2f),
                    impression = data.impression,
                    impressionPending = data.impressionPending,
                    onClick = { onUserAction(OnImpressionButtonClick) }
                )
            }

            Spacer(Modifier.height(16.dp))

            // Any SaleData other than Unavailable is shown, centered under the buttons.
            if (data.saleData !is SaleData.Unavailable) {
                Sale(
                    Modifier.align(Alignment.CenterHorizontally),
                    saleData = data.saleData
                )
            }
        }
    }
}

/**
 * With scroll 0 and playerOpened false, the sample trailer id 0 gets the play flag set, while the
 * null gallery image leaves the poster empty.
 */
@Preview
@Composable
private fun ProjectCoverWidgetMobilePreview() {
    ProjectCoverWidgetMobile(
        scrollState = MutableStateFlow(0),
        data = ProjectCoverData(
            trailerTrackId = 0,
            galleryImage = null,
            subscriptionText = "Бесплатно",
            title = "Очень длинное название длинного фильма",
            playButtonData = PlayButtonData(
                textRes = R.string.watch_film,
            ),
            playButtonVisible = true,
            saleData = SaleData.Offer("Скидка 20% на следующий период")
        ),
        playerOpened = false,
        onUserAction = {}
    )
}
