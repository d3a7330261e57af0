/*
 * Compact form of TrackNumber with the same layout, colours and modifier order, scaled to a 22dp
 * square with an 8dp corner radius, 10sp text and tighter letter spacing. The preview uses a
 * two-digit number to show wider text in the small box.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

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
    // The background is drawn before the padding, so it covers the full 22dp square. The 2dp
    // bottom padding leaves a 20dp content height, which moves the centred text up by 1dp.
    Box(
        modifier = modifier
            .size(22.dp)
            .background(
                color = grey0.copy(alpha = 0.5F),
                shape = RoundedCornerShape(8.dp)
            )
            .padding(bottom = 2.dp),
        contentAlignment = Alignment.Center
    ) {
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

@Preview
@Composable
private fun TrackNumberSmallPreview() {
    TrackNumberSmall(
        numberText = "99"
    )
}
