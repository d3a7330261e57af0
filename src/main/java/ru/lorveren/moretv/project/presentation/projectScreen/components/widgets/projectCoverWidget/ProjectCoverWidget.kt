/*
 * Builds the project page's cover block: a cropped poster, an optional trailer player and a dark
 * gradient, with the title, ratings and metadata stacked over the bottom of the cover. Below the
 * cover come an optional ad widget, info buttons, the description and an optional play button.
 * Scroll offset and notification widget height decide whether the cover has scrolled half away,
 * and together with the player-opened flag they decide whether the trailer plays. The cover's
 * measured pixel size feeds back into picking the poster and logo images, so the first pass uses
 * zero sizes and a recomposition follows layout. Every click reaches the caller through
 * onUserAction as a ProjectCoverUserAction.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project.presentation.projectDescriptionScreen.components.ProjectInfo
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnDescriptionClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnPlayButtonClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ProjectCoverWidgetController.ProjectCoverUserAction.OnTrailerClick
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components.PlayerWidget
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components.ProjectAvodWidget
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components.ProjectDescription
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components.ProjectInfoButtons
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components.ProjectTitle
import ru.lorveren.moretv.project.presentation.utils.getCoverAspectRatio
import ru.lorveren.moretv.project.presentation.utils.getMaxContentWidthModifier
import ru.lorveren.moretv.project_module.project_api.data.models.ui.PlayButtonData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.ProjectCoverData
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData

@Composable
fun ProjectCoverWidget(
    modifier: Modifier = Modifier,
    scrollState: StateFlow<Int>,
    notificationWidgetHeightState: StateFlow<Int>,
    data: ProjectCoverData,
    playerOpenedState: StateFlow<Boolean>,
    onUserAction: (ProjectCoverUserAction) -> Unit,
) {

    // Pixel size of the cover box, written by onSizeChanged. Both start at 0, so image selection
    // first runs with zero dimensions and runs again after the first layout reports a real size.
    val measureHeight = remember { mutableStateOf(0) }
    val measureWidth = remember { mutableStateOf(0) }

    // Screen size in dp from the current configuration. A rotation or window resize changes these
    // values, which recomputes the cover aspect ratio below.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val isTablet = isTablet()
    val isLandscape = isLandscape()

    // Collected as Compose state, so each new scroll offset, player flag or notification height
    // recomposes this widget and re-evaluates the trailer conditions.
    val scroll = scrollState.collectAsState()
    val playerOpened = playerOpenedState.collectAsState()
    val notificationWidgetHeight = notificationWidgetHeightState.collectAsState()

    // Recomputed when screen size or orientation changes. The same ratio sizes both the image box
    // and the overlay column, so the two line up exactly.
    val coverAspectRatio = remember(screenWidthDp, screenHeightDp, isLandscape) {
        mutableStateOf(getCoverAspectRatio(screenWidthDp, screenHeightDp, isTablet, isLandscape))
    }
    // Keyed on the measured size and the source gallery, so a new layout size or a new image set
    // picks again. This call passes height before width.
    val galleryImage = remember(measureWidth.value, measureHeight.value, data.galleryImage) {
        mutableStateOf(
            getBestGalleryImage(
                data.galleryImage,
                measureHeight.value,
                measureWidth.value,
            )
        )
    }
    // Logo selection takes only the measured width, so a height change alone does not re-pick the
    // logo.
    val logoImage = remember(measureWidth.value, data.projectLogoGallery) {
        mutableStateOf(
            getBestGalleryImage(
                data.projectLogoGallery,
                measureWidth.value,
            )
        )
    }
    // The cover counts as scrolled away once more than half of it (plus the notification widget) is off screen
    val scrolledOverWidgetSize = remember(measureHeight.value, scroll.value, notificationWidgetHeight.value) {
        // Example: a 600 px cover with a 100 px notification widget crosses at 600 * 0.5 + 100 =
        // 400. A scroll of 400 gives false and a scroll of 401 gives true.
        derivedStateOf {
            scroll.value > (measureHeight.value * 0.5 + notificationWidgetHeight.value)
        }
    }
    // The trailer plays only while the cover is mostly on screen and no player is open. Either
    // flag turning true passes playTrailer = false to PlayerWidget.
    val playTrailer = remember(scrolledOverWidgetSize.value, playerOpened.value) {
        derivedStateOf { !scrolledOverWidgetSize.value && !playerOpened.value }
    }

    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        Box {
            // The caller's modifier applies to this cover box, not the outer column. onSizeChanged
            // sits before aspectRatio, so it reports the size after the ratio has been applied.
            Box(
                modifier = modifier
                    .onSizeChanged { size ->
                        measureWidth.value = size.width
                        measureHeight.value = size.height
                    }
                    .background(darkL2)
                    .aspectRatio(coverAspectRatio.value)
                    .clipToBounds(),
            ) {
                // Drawn first, so the trailer and the gradient stack on top of it. If no gallery
                // image is chosen, the model is null.
                SubcomposeAsyncImage(
                    model = galleryImage.value?.url,
                    modifier = Modifier.fillMaxSize(),
                    contentDescription = "Project poster",
                    contentScale = ContentScale.Crop,
                )

                // The player is composed only when a trailer id exists, and its click reports that
                // same id.
                data.trailerTrackId?.let { trailerId ->
                    PlayerWidget(
                        modifier = Modifier.fillMaxSize(),
                        trackId = trailerId,
                        playTrailer = playTrailer.value,
                        onClick = { onUserAction(OnTrailerClick(trailerId)) },
                    )
                }

                // Last child, so it overlays both image and player. It runs from transparent at
                // the top to fully black from 90% of the height down, giving a dark backdrop for
                // the overlaid title and info.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(brush = Brush.verticalGradient(0f to transparent, 0.9f to black)),
                )
            }

            // A sibling in the outer Box with the same aspect ratio as the cover, so it fills the
            // same area and Arrangement.Bottom pins the title and info to the cover's bottom edge.
            Column(
                modifier = Modifier.aspectRatio(coverAspectRatio.value),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Bottom,
            ) {
                ProjectTitle(
                    modifier = Modifier.getMaxContentWidthModifier(
                        screenWidthDp = screenWidthDp,
                        horizontalPaddingMobile = 20.dp,
                    ),
                    text = data.title,
                    image = logoImage.value,
                )
                Spacer(Modifier.height(14.dp))
                ProjectInfo(
                    modifier = Modifier,
                    ratingIMDB = data.ratingIMDB,
                    ratingKinopoisk = data.ratingKinopoisk,
                    year = data.year,
                    genre = data.genre,
                    country = data.country,
                    minAge = "${data.minAge}+",
                    seasonsCount = data.seasonsCount,
                    subscriptionType = data.subscriptionText,
                )
                // The bottom gap is 28 dp when an ad widget follows the cover and 20 dp otherwise.
                Spacer(Modifier.height(if (data.avodData != null) 28.dp else 20.dp))
            }
        }
        // The ad widget and its 20 dp spacer appear only with avodData. It receives onUserAction
        // directly and reports its own actions through it.
        data.avodData?.let { avodData ->
            ProjectAvodWidget(
                modifier = Modifier.getMaxContentWidthModifier(
                    screenWidthDp = screenWidthDp,
                    horizontalPaddingMobile = 20.dp,
                ),
                projectAvodData = avodData,
                onUserAction = onUserAction,
            )
            Spacer(Modifier.height(20.dp))
        }
        // ProjectInfoButtons gets the whole data object and the raw callback rather than a wrapped
        // action.
        ProjectInfoButtons(Modifier.align(Alignment.CenterHorizontally), data, onUserAction)
        ProjectDescription(
            modifier = Modifier.getMaxContentWidthModifier(
                screenWidthDp = screenWidthDp,
                horizontalPaddingMobile = 20.dp,
            ),
            brief = data.brief,
            description = data.description,
        ) { onUserAction(OnDescriptionClick) }

        // The play button is shown only when playButtonVisible is set; its content comes from
        // playButtonData.
        if (data.playButtonVisible) {
            PlayButton(
                modifier = Modifier.getMaxContentWidthModifier(
                    screenWidthDp = screenWidthDp,
                    horizontalPaddingMobile = 20.dp,
                ),
                playButtonData = data.playButtonData,
            ) { onUserAction(OnPlayButtonClick) }
        }
    }
}

/**
 * Sample data with constant flows: scroll 0, no notification height and a closed player. That
 * makes the trailer-play condition true, though no trailerTrackId is passed here.
 */
@Composable
private fun ProjectCoverWidgetMobilePreview() {
    ProjectCoverWidget(
        data = ProjectCoverData(
            title = "Очень длинное название длинного фильма",
            brief = "Бесплатно",
            playButtonData = PlayButtonData(R.string.watch_film),
            playButtonVisible = true,
            saleData = SaleData.Offer("Скидка 20% на следующий период"),
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor " +
                "incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco " +
                "laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit " +
                "esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in " +
                "culpa qui officia deserunt mollit anim id est laborum.",
        ),
        playerOpenedState = MutableStateFlow(false),
        notificationWidgetHeightState = MutableStateFlow(0),
        scrollState = MutableStateFlow(0),
    ) {}
}
