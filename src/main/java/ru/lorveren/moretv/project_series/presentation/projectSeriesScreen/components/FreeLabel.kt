/*
 * Draws a small red rounded badge with the localized free label in white 8sp text. Callers place
 * it over other content through the modifier they pass in.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.project_series.R

/**
 * The caller's modifier comes first in the chain, so any offset or alignment set there is applied
 * before the fixed height, background and padding.
 */
@Composable
fun FreeLabel(
    modifier: Modifier = Modifier,
) {
    // The background comes before the padding, so the red fill covers the full 22.dp box. The
    // extra 2.dp of bottom padding moves the centered text slightly upward.
    Box(
        modifier = modifier
            .height(22.dp)
            .background(red1, RoundedCornerShape(8.dp))
            .padding(horizontal = 8.dp)
            .padding(bottom = 2.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The text size is in sp, so it scales with the user's font setting while the box height
        // stays at 22.dp.
        Text(
            text = stringResource(R.string.pss_free_label),
            color = white0,
            fontSize = 8.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.18).sp,
        )
    }
}

@Composable
private fun FreeLabelPreview() {
    // Shows the badge with only its default modifier.
    FreeLabel()
}
