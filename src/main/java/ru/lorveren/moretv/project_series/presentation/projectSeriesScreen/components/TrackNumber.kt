/*
 * Draws a short number label centered in a 48 dp rounded square with a half-transparent grey fill,
 * in the same white 16 sp text style as the announce title.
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
fun TrackNumber(
    modifier: Modifier = Modifier,
    numberText: String
) {
    // The background comes after size, so the grey fill covers the full 48 dp box. The bottom
    // padding comes later and only shrinks the content area, which lifts the centered text by 2 dp
    // (half of 4 dp).
    Box(
        modifier = modifier
            .size(48.dp)
            .background(grey0.copy(alpha = 0.5f), RoundedCornerShape(16.dp))
            .padding(bottom = 4.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = numberText,
            color = white0,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.29f).sp
        )
    }
}

@Composable
@Preview
private fun TrackNumberPreview() {
    TrackNumber(numberText = "1")
}
