/*
 * Draws an overlay where the user rates content with dislike and like buttons, plus a cross button
 * underneath. A cover-shaped box sizes itself from `getCoverAspectRatio`, which uses the screen
 * size and the tablet and landscape flags. When `hasAvod` is false, the rating row sits at the
 * bottom of that box. When it is true, the box stays empty and the rating row is drawn below it,
 * in a box whose height comes from `buttonPaddings`. The callbacks go straight to the buttons, and
 * the only state kept is remembered layout values.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.impressionsOverlay.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.extensions.isLandscape
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components.RoundActionButton
import ru.lorveren.moretv.project.presentation.utils.getCoverAspectRatio
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression

@Composable
fun ImpressionsOverlayContent(
    modifier: Modifier = Modifier,
    impression: Impression,
    hasAvod: Boolean,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onCrossClick: () -> Unit
) {
    // Screen size in dp is read from the current configuration and feeds the cover ratio below.
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    val screenHeightDp = LocalConfiguration.current.screenHeightDp
    val isTablet = isTablet()
    val isLandscape = isLandscape()

    // The ratio is recomputed only when width, height or `isLandscape` changes, so a rotation that
    // swaps width and height and flips the landscape flag produces a new ratio.
    val coverAspectRatio by remember(screenWidthDp, screenHeightDp, isLandscape) {
        mutableStateOf(
            getCoverAspectRatio(
                screenWidthDp,
                screenHeightDp,
                isTablet,
                isLandscape
            )
        )
    }

    // Remembered without keys, so it is chosen once on first composition: 136dp on tablets, 98dp
    // otherwise.
    val buttonPaddings by remember { mutableStateOf(if (isTablet) 136.dp else 98.dp) }

    // The outer column gets a plain `Modifier`; the caller's `modifier` is applied to the cover
    // box and the inner columns instead.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // `aspectRatio` derives the height from the available width when width is the limiting
        // side, e.g. 360dp wide at ratio 1.6 gives 225dp tall.
        Box(
            modifier = modifier
                .aspectRatio(ratio = coverAspectRatio)
        ) {
            // Without avod the rating row is laid over the bottom of the cover area.
            if (!hasAvod) {
                // `BottomStart` alignment and `Arrangement.Bottom` together push the row and its
                // trailing spacer to the lower edge of the cover box.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // `turnedOn` is true only when the current impression is the matching
                        // subtype, so at most one of the two rating buttons is shown as on.
                        RoundActionButton(
                            icon = painterResource(Impression.Dislike.icon),
                            turnedOn = impression is Impression.Dislike,
                            isLoading = false,
                            onClick = onDislikeClick
                        )
                        Spacer(Modifier.width(16.dp))
                        RoundActionButton(
                            icon = painterResource(Impression.Like.icon),
                            turnedOn = impression is Impression.Like,
                            isLoading = false,
                            onClick = onLikeClick
                        )
                        // Two empty 44dp boxes with 25dp gaps widen the centred row, so the
                        // visible buttons sit left of the row's centre.
                        Spacer(Modifier.width(25.dp))
                        Box(Modifier.size(44.dp))
                        Spacer(Modifier.width(25.dp))
                        Box(Modifier.size(44.dp))
                    }
                    // This keeps a 10dp gap between the buttons and the bottom edge of the cover.
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
        // With avod the same row is drawn below the cover box, not on top of it.
        if (hasAvod) {
            Box(Modifier.fillMaxWidth()) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // This column sets the box height to `buttonPaddings` plus 20dp, e.g. 98 + 20
                    // = 118dp on a phone; the second column, drawn in the same box, is aligned to
                    // that box's bottom.
                    Box(Modifier.height(buttonPaddings))
                    Spacer(Modifier.height(20.dp))
                }
                // Same layout as the non-avod row above, anchored to the bottom of the 118dp or
                // 156dp box.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart),
                    verticalArrangement = Arrangement.Bottom,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                    ) {
                        RoundActionButton(
                            icon = painterResource(Impression.Dislike.icon),
                            turnedOn = impression is Impression.Dislike,
                            isLoading = false,
                            onClick = onDislikeClick
                        )
                        Spacer(Modifier.width(16.dp))
                        RoundActionButton(
                            icon = painterResource(Impression.Like.icon),
                            turnedOn = impression is Impression.Like,
                            isLoading = false,
                            onClick = onLikeClick
                        )
                        Spacer(Modifier.width(25.dp))
                        Box(Modifier.size(44.dp))
                        Spacer(Modifier.width(25.dp))
                        Box(Modifier.size(44.dp))
                    }
                    Spacer(Modifier.height(10.dp))
                }
            }
        }
        // The cross row is shown in every case, after whichever rating layout was used.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        ) {
            // The cross button is never shown as on, whatever the impression is.
            RoundActionButton(
                icon = painterResource(Impression.Cross.icon),
                turnedOn = false,
                isLoading = false,
                onClick = onCrossClick
            )
            // The trailing placeholders match those in the rating rows, so both rows have the same
            // width when centred.
            Spacer(Modifier.width(25.dp))
            Box(Modifier.size(44.dp))
            Spacer(Modifier.width(25.dp))
            Box(Modifier.size(44.dp))
        }
    }
}

/**
 * This preview uses avod with `Like` selected, showing the like button turned on in the row below
 * the cover area.
 */
@Preview
@Composable
private fun ImpressionsOverlayMobilePreview() {
    ImpressionsOverlayContent(
        impression = Impression.Like,
        hasAvod = true,
        onLikeClick = {},
        onDislikeClick = {},
        onCrossClick = {}
    )
}
