/*
 * Draws a small number badge: a 22 dp square with 8 dp rounded corners, a half-transparent grey
 * fill and white text centred inside. The caller's modifier comes first in the chain, so the size,
 * background and padding here are applied after whatever it supplies.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun TrackNumberSmall(
    modifier: Modifier = Modifier,
    numberText: String
) {
    // Background is painted before the padding, so the 2 dp bottom padding only nudges the centred
    // text up about 1 dp without shrinking the grey fill.
    Box(
        modifier
            .size(22.dp)
            .background(
                grey0.copy(alpha = 0.5f),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(bottom = 2.dp),
        contentAlignment = Alignment.Center
    ) {
        // Negative letter spacing pulls multi-digit numbers closer together.
        Text(
            text = numberText,
            color = white0,
            fontSize = 10.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.18).sp
        )
    }
}

/**
 * Renders the badge with a two-digit value.
 */
@Preview
@Composable
private fun TrackNumberSmallPreview() {
    TrackNumberSmall(
        numberText = "99"
    )
}
