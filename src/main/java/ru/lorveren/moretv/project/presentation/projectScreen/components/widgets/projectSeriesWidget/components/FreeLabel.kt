/*
 * Draws a small red badge with rounded corners and a fixed height, holding centered white text
 * from the free_label string resource.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.project.R

/**
 * The caller's modifier comes first in the chain, so anything it adds is applied before the fixed
 * 22dp height and the background.
 */
@Composable
fun FreeLabel(
    modifier: Modifier = Modifier,
) {
    // The background is set before the padding, so the red shape fills the full badge and the
    // padding only insets the text. The extra 2dp at the bottom moves the centered text slightly
    // up.
    Box(
        modifier = modifier
            .height(22.dp)
            .background(
                color = red1,
                shape = RoundedCornerShape(8.dp),
            )
            .padding(horizontal = 8.dp)
            .padding(bottom = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(id = R.string.free_label),
            color = white0,
            fontSize = 8.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.18).sp,
        )
    }
}

/**
 * Shows the badge with the default Modifier in the IDE preview.
 */
@Preview(showBackground = true)
@Composable
private fun FreeLabelPreview() {
    FreeLabel()
}
