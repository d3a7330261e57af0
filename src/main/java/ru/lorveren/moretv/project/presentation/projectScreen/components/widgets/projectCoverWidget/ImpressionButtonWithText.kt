/*
 * Wraps MoreButton as an impression button that passes through the caller's icon, text and click
 * callback and fixes the size, corner radius, typography and colours. A preview renders an
 * unselected and a selected instance stacked in a column.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectCoverWidget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.components.buttons.MoreButton
import ru.lorveren.moretv.core_compose.ui.theme.DarkL3
import ru.lorveren.moretv.core_compose.ui.theme.Grey0
import ru.lorveren.moretv.core_compose.ui.theme.White0
import ru.lorveren.moretv.core_compose.ui.theme.WhiteTransparent12
import ru.lorveren.moretv.project.R

/**
 * Full-width impression button with a fixed 54 dp height. Selection changes only the text
 * colour. Loading and border are always off here.
 */
@Composable
fun ImpressionButtonWithText(
    modifier: Modifier = Modifier,
    icon: Painter,
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The caller's modifier comes first, so fillMaxWidth and the 54 dp height are chained after
    // anything the caller sets. textColor is the only argument that depends on selected: Grey0
    // when true, DarkL3 otherwise. The icon stays White0 in both states. WhiteTransparent12 is
    // passed for the ripple, default and disabled colours alike.
    MoreButton(
        modifier = modifier
            .fillMaxWidth()
            .height(54.dp),
        textHorizontalPadding = 18.dp,
        textSize = 13.sp,
        fontWeight = FontWeight.Bold,
        text = text,
        icon = icon,
        radius = 20.dp,
        isLoading = false,
        textColor = if (selected) Grey0 else DarkL3,
        iconColor = White0,
        rippleColor = WhiteTransparent12,
        colorDefault = WhiteTransparent12,
        colorDisabled = WhiteTransparent12,
        onClick = onClick,
    )
}

@Preview
@Composable
private fun ImpressionButtonWithTextPreview() {
    // A column with 16 dp padding stacks both states from the top-left, so the two text colours
    // can be compared side by side.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Unselected case, so the text is drawn in DarkL3.
        ImpressionButtonWithText(
            icon = painterResource(R.drawable.ic_dislike_empty),
            text = stringResource(R.string.btn_dislike),
            selected = false,
            onClick = {},
        )

        // Leaves a 16 dp gap between the two buttons.
        Spacer(modifier = Modifier.height(16.dp))

        // Selected case, so the text is drawn in Grey0.
        ImpressionButtonWithText(
            icon = painterResource(R.drawable.ic_like_filled),
            text = stringResource(R.string.btn_like),
            selected = true,
            onClick = {},
        )
    }
}
