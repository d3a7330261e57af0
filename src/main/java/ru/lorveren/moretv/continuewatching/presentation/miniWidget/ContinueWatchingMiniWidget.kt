/*
 * Shows a bottom strip for resuming playback, with a thumbnail, a title, an optional subtitle, a
 * rotation button, a close button and a progress bar. The public composable collects the view
 * model's state flow, slides the strip in and out by its isVisible flag, and turns the three
 * clicks into user-action objects passed to onUserAction. A separate message flow from the view
 * model is shown as a snackbar with a fixed string. The private content composable holds no state
 * of its own: it gets every value and callback from its caller.
 */
package ru.lorveren.moretv.continuewatching.presentation.miniWidget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import ru.lorveren.moretv.continuewatching.R
import ru.lorveren.moretv.continuewatching.presentation.miniWidget.components.AnimatedMiniWidgetIcon
import ru.lorveren.moretv.continuewatching.presentation.miniWidget.components.MiniWidgetIcon
import ru.lorveren.moretv.continuewatching.presentation.miniWidget.components.Progress
import ru.lorveren.moretv.core_compose.components.snackbar.MoreSnackbar
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.darkL1
import ru.lorveren.moretv.core_compose.ui.theme.darkL6
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.transparent
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.getBestGalleryImage
import ru.lorveren.moretv.core_ui_common.uiComponents.galleryImageView.model.GalleryImage

/**
 * Entry point that wires the view model to the stateless content composable and owns the snackbar
 * state.
 */
@Composable
fun ContinueWatchingMiniWidget(viewModel: ContinueWatchingMiniWidgetViewModel) {
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current

    // Each new state emission recomposes this function, so every field below is read from the
    // latest state object.
    val uiState by viewModel.state.collectAsState()

    // The Unit key starts this collector once, when the composable enters composition, and cancels
    // it when it leaves. The content of each message is ignored: every emission shows the same
    // string resource.
    LaunchedEffect(Unit) {
        viewModel.message.collect {
            // showSnackbar suspends until the snackbar is dismissed or times out. Launching it
            // separately lets the collector take the next message at once. SnackbarHostState then
            // queues the shows one after another.
            scope.launch {
                snackbarHostState.showSnackbar(message = context.getString(R.string.cw_how_to_reenable_mini_widget))
            }
        }
    }

    // The lambdas get the strip's full height. The strip therefore enters from one full height
    // below its resting place and leaves the same way.
    AnimatedVisibility(
        visible = uiState.isVisible,
        enter = slideInVertically { it },
        exit = slideOutVertically { it }
    ) {
        ContinueWatchingMiniWidgetContent(
            title = uiState.title,
            subtitle = uiState.subtitle,
            progressPercent = uiState.progressPercent,
            image = uiState.imageGallery,
            shouldAnimateRotationIcon = uiState.shouldAnimateRotationIcon,
            onTrackClick = { viewModel.onUserAction(ContinueWatchingMiniWidgetUserAction.OnTrackClick) },
            onRotationButtonClick = { viewModel.onUserAction(ContinueWatchingMiniWidgetUserAction.OnRotationButtonClick) },
            onCloseButtonClick = { viewModel.onUserAction(ContinueWatchingMiniWidgetUserAction.OnCloseButtonClick) },
        )
    }

    // The host is a sibling of AnimatedVisibility, not its child. It stays composed, and can show
    // messages, even while the strip is hidden.
    SnackbarHost(
        hostState = snackbarHostState
    ) { snackbarData ->
        MoreSnackbar(
            snackbarData = snackbarData,
            icon = painterResource(id = R.drawable.ic_miniwidget_autoplay),
            onClick = { snackbarHostState.currentSnackbarData?.dismiss() }
        )
    }
}

/**
 * The layout depends on whether subtitle is null. With no subtitle, the title may use two lines
 * and the subtitle row is left out.
 */
@Composable
private fun ContinueWatchingMiniWidgetContent(
    title: String,
    subtitle: String? = null,
    progressPercent: Float,
    image: GalleryImage,
    shouldAnimateRotationIcon: Boolean,
    onTrackClick: () -> Unit,
    onRotationButtonClick: () -> Unit,
    onCloseButtonClick: () -> Unit,
) {
    // Remembered so the same shape is reused across recompositions. Both rows use it for their
    // backgrounds and the inner row also uses it for clipping.
    val topCornerShape = remember { RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp) }

    val density = LocalDensity.current
    // The thumbnail's size in dp is converted to pixels, so getBestGalleryImage picks a variant
    // for the real pixel size. At a density of 3.0, 64 dp × 130 dp becomes 192 × 390 px. The
    // result shadows the image parameter and may be null.
    val imageHeightDp = remember { 64.dp }
    val imageWidthDp = remember { 130.dp }
    val image = getBestGalleryImage(
        gallery = image,
        viewHeight = with(density) { imageHeightDp.toPx() }.toInt(),
        viewWidth = with(density) { imageWidthDp.toPx() }.toInt(),
    )

    // Both colours are transparent, so tapping the strip gives no visible highlight. The modifier
    // goes on the outer Box, so a tap on the strip calls onTrackClick.
    val clickableModifier = clickableColorModifierRipple(
        activeColor = transparent,
        onClick = onTrackClick,
        rippleColor = transparent,
    )

    // The outer box is 64 dp tall and the inner row is 63 dp, aligned to the bottom. The 1 dp gap
    // (64 − 63) lets the darkL6 background show as a thin line along the top edge.
    Box(
        modifier = Modifier
            .height(imageHeightDp)
            .fillMaxWidth()
            .background(
                color = darkL6,
                shape = topCornerShape,
            )
            .then(clickableModifier.clickableModifier),
        contentAlignment = Alignment.BottomCenter,
    ) {
        Surface(
            color = transparent,
        ) {
            Row(
                modifier = Modifier
                    .height(63.dp)
                    .fillMaxWidth()
                    .background(
                        color = darkL1,
                        shape = topCornerShape,
                    )
                    .clip(
                        shape = topCornerShape,
                    ),
            ) {
                // The hard-coded 130 dp repeats imageWidthDp. If you change one, change the other,
                // or the chosen image variant will no longer match the box.
                Box(
                    modifier = Modifier
                        .width(130.dp)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                    // ContentScale.None draws the image at its own size, with no scaling. This
                    // relies on the variant chosen above being close to the box size. A null url
                    // loads nothing, so only the play icon appears over the row background.
                    AsyncImage(
                        model = image?.url,
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.None
                    )
                    // Drawn after the image, so the play icon sits on top of the thumbnail's
                    // centre.
                    Icon(
                        painter = painterResource(R.drawable.ic_miniwidget_play),
                        contentDescription = null,
                        modifier = Modifier
                            .size(20.dp)
                            .align(Alignment.Center),
                        tint = white0
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                // weight(1f) gives the text the width left over after the thumbnail, the spacers
                // and the two icons. Long titles are cut with an ellipsis instead of pushing the
                // buttons off screen.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                ) {
                    Text(
                        text = title,
                        color = white0,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = montserrat,
                        lineHeight = 16.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = if (subtitle == null) 2 else 1,
                    )
                    if (subtitle != null) {
                        Spacer(modifier = Modifier.height(4.dp))
                        Text(
                            text = subtitle,
                            color = white0.copy(0.6f),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = montserrat,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }

                // Whether the rotation icon animates is decided only by the state flag. Its click
                // goes straight to the rotation callback.
                AnimatedMiniWidgetIcon(
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    backgroundColor = blue1,
                    painter = painterResource(R.drawable.ic_miniwidget_rotation),
                    shouldAnimate = shouldAnimateRotationIcon,
                    onClick = onRotationButtonClick,
                )
                MiniWidgetIcon(
                    modifier = Modifier.align(alignment = Alignment.CenterVertically),
                    painter = painterResource(R.drawable.ic_miniwidget_close),
                    onClick = onCloseButtonClick,
                )

                // The trailing spacer keeps the close icon 12 dp from the right edge, matching the
                // gap after the thumbnail.
                Spacer(modifier = Modifier.width(12.dp))
            }

            // Declared after the row, so the progress bar is drawn on top of the row's bottom-left
            // edge. progressPercent is passed through unchanged; the preview uses 0.6f.
            Progress(modifier = Modifier.align(alignment = Alignment.BottomStart), percent = progressPercent)
        }
    }
}

/**
 * The long title and subtitle exercise the one-line ellipsis path. GalleryImage.Empty exercises
 * the image-less layout.
 */
@Composable
private fun ContinueWatchingMiniWidgetPreview() {
    ContinueWatchingMiniWidgetContent(
        title = "Очень длинное Название сериала на несколько огромных строк",
        subtitle = "12 сезон 78 серия и еще что-то наверное может здесь быть",
        progressPercent = 0.6f,
        image = GalleryImage.Empty,
        shouldAnimateRotationIcon = true,
        onTrackClick = { },
        onRotationButtonClick = { },
        onCloseButtonClick = { },
    )
}
