/*
 * Draws a mobile overlay of impression controls stacked at the bottom of a box with a fixed 25:28
 * shape. The top row holds dislike and like buttons pushed to the right, and the row below holds a
 * cross button. A sale block may follow. The caller's impression only decides which text button
 * shows a filled icon and a selected state. Clicks go straight to the callbacks, and no state is
 * kept here.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.project.R
import ru.lorveren.moretv.project_module.project_api.data.models.ui.Impression
import ru.lorveren.moretv.project_module.project_api.data.models.ui.SaleData
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ImpressionButton
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.ImpressionButtonWithText
import ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget.Sale

@Composable
fun ImpressionsOverlayMobile(
    modifier: Modifier = Modifier,
    impression: Impression,
    saleData: SaleData,
    onLikeClick: () -> Unit,
    onDislikeClick: () -> Unit,
    onCrossClick: () -> Unit,
) {
    // The aspect ratio is applied after the caller's modifier, so a 250dp width gives a 280dp
    // height.
    Box(
        modifier = modifier.aspectRatio(25f / 28f),
    ) {
        // Bottom arrangement packs the rows against the lower edge. There is no bottom padding, so
        // the gap below comes only from the trailing spacer and any sale block.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This weighted spacer takes all the width left after the two 140dp buttons and
                // the 16dp and 20dp gaps. That pushes the buttons to the right, and on a narrow
                // box it can shrink to zero.
                Spacer(modifier = Modifier.weight(1f))
                ImpressionButtonWithText(
                    modifier = Modifier.width(140.dp),
                    icon = if (impression is Impression.Dislike) {
                        painterResource(R.drawable.ic_dislike_filled)
                    } else {
                        painterResource(R.drawable.ic_dislike_empty)
                    },
                    text = stringResource(R.string.btn_dislike),
                    selected = impression is Impression.Dislike,
                    onClick = onDislikeClick,
                )
                Spacer(modifier = Modifier.width(16.dp))
                ImpressionButtonWithText(
                    modifier = Modifier.width(140.dp),
                    icon = if (impression is Impression.Like) {
                        painterResource(R.drawable.ic_like_filled)
                    } else {
                        painterResource(R.drawable.ic_like_empty)
                    },
                    text = stringResource(R.string.btn_like),
                    selected = impression is Impression.Like,
                    onClick = onLikeClick,
                )
                // This gap keeps the like button 20dp inside the 16dp end padding.
                Spacer(modifier = Modifier.width(20.dp))
            }
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The 0.8 and 0.2 weights split the width left after the 10dp spacer. With a 300dp
                // inner width, the remaining 290dp gives a 232dp gap and a 58dp cross button.
                Spacer(modifier = Modifier.weight(0.8f))
                Spacer(modifier = Modifier.width(10.dp))
                // The cross button always gets the Cross impression with pending set to false,
                // whatever impression the caller passes.
                ImpressionButton(
                    modifier = Modifier.weight(0.2f),
                    impression = Impression.Cross,
                    impressionPending = false,
                    onClick = onCrossClick,
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // With Unavailable nothing is added, so the buttons sit 16dp above the bottom edge.
            // Any other sale state raises them by the sale block's height.
            if (saleData !is SaleData.Unavailable) {
                // The sale block takes its place in the layout but stays invisible
                Sale(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .alpha(0f),
                    saleData = saleData,
                )
            }
        }
    }
}

/**
 * Renders the Like state with no sale, so the like button is filled and the rows sit lowest.
 */
@Composable
private fun ImpressionsOverlayMobilePreview() {
    ImpressionsOverlayMobile(
        impression = Impression.Like,
        saleData = SaleData.Unavailable,
        onLikeClick = {},
        onDislikeClick = {},
        onCrossClick = {},
    )
}
