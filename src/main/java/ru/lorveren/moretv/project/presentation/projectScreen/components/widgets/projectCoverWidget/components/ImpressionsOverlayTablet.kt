/*
 * Draws a tablet overlay in a fixed-height box with two rows pushed to its bottom: dislike and
 * like buttons on top and a cross button below. Fixed-width spacers set each button's horizontal
 * position. When playButtonVisible is true, both rows gain an extra 250dp of leading space
 * reserved for a play button. Which button shows as selected comes from the impression argument,
 * and each click goes to its own callback.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ImpressionButton
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ImpressionButtonWithText

@Composable
internal fun ImpressionsOverlayTablet(
    modifier: Modifier = Modifier,
    impression: Impression,
    playButtonVisible: Boolean,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onCrossClick: () -> Unit,
) {
    // The caller's modifier comes first and the fixed 422dp height is chained after it.
    Box(modifier.height(422.dp)) {
        // Filling the box height with Arrangement.Bottom stacks both rows against the bottom edge,
        // with the 20dp spacer between them.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 16.dp, end = 16.dp, top = 16.dp),
            verticalArrangement = Arrangement.Bottom
        ) {

            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Reserves 240dp plus a 10dp gap, 250dp in total, so both buttons in this row
                // shift right when the play button is visible.
                if (playButtonVisible) {
                    Spacer(Modifier.width(240.dp)) // play button place
                    Spacer(Modifier.width(10.dp)) // gap
                }
                // Dislike starts 16+147 = 163dp from the box's left edge, or 413dp with the play
                // space. Like then starts 140+16 = 156dp further right.
                Spacer(Modifier.width(147.dp))

                // Only the Dislike subtype selects this button; any other impression, Like
                // included, shows the empty icon and selected = false.
                val dislikeSelected = impression is Impression.Dislike
                ImpressionButtonWithText(
                    modifier = Modifier.width(140.dp),
                    icon =
                    if (dislikeSelected) painterResource(R.drawable.ic_dislike_filled)
                    else painterResource(R.drawable.ic_dislike_empty),
                    text = stringResource(R.string.btn_dislike),
                    selected = dislikeSelected,
                    onClick = onDislikeClick
                )

                Spacer(Modifier.width(16.dp)) // gap

                // Mirrors the dislike check: only Impression.Like shows the filled icon and
                // selected state.
                val likeSelected = impression is Impression.Like
                ImpressionButtonWithText(
                    modifier = Modifier.width(140.dp),
                    icon =
                    if (likeSelected) painterResource(R.drawable.ic_like_filled)
                    else painterResource(R.drawable.ic_like_empty),
                    text = stringResource(R.string.btn_like),
                    selected = likeSelected,
                    onClick = onLikeClick
                )
            }
            Spacer(Modifier.height(20.dp)) // gap
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (playButtonVisible) {
                    Spacer(Modifier.width(240.dp)) // play button place
                    Spacer(Modifier.width(10.dp)) // gap
                }
                // This row's own 250dp lead puts the cross button at 16+250 = 266dp, or 516dp with
                // the play space, to the right of where dislike starts.
                Spacer(Modifier.width(240.dp))
                Spacer(Modifier.width(10.dp)) // gap

                // The cross button ignores the impression argument and always shows
                // Impression.Cross with impressionPending = false.
                ImpressionButton(
                    modifier = Modifier.width(90.dp),
                    impression = Impression.Cross,
                    impressionPending = false,
                    onClick = onCrossClick
                )
            }
        }
    }
}

/**
 * Previews the layout with Like selected and the play button space reserved.
 */
@Preview
@Composable
private fun ImpressionsOverlayTabletPreview() {
    ImpressionsOverlayTablet(
        impression = Impression.Like,
        playButtonVisible = true,
        onLikeClick = {},
        onDislikeClick = {},
        onCrossClick = {}
    )
}

/**
 * Previews the same Like state without the play button space, so both rows start 250dp further
 * left.
 */
@Preview
@Composable
private fun ImpressionsOverlayTabletPreview2() {
    ImpressionsOverlayTablet(
        impression = Impression.Like,
        playButtonVisible = false,
        onLikeClick = {},
        onDislikeClick = {},
        onCrossClick = {}
    )
}
