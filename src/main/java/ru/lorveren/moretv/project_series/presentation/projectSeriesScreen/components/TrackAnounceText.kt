/*
 * Shows a top-aligned column with a white title centered above an optional smaller subtitle. The
 * second line and its gap appear only when a subtitle is passed. The preview shows the two-line
 * form.
 */
package ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * The caller's modifier goes straight to the Column, so the caller sets size and placement, and
 * the title row always renders.
 */
@Composable
fun TrackAnounceText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = title,
            color = white0,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.29f).sp
        )

        // The spacer sits inside the null check with the second Text, so a null subtitle leaves no
        // 6 dp gap. An empty string still adds the gap and an empty line.
        subtitle?.let {
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = subtitle,
                color = white0,
                fontSize = 12.sp,
                fontFamily = styreneA
            )
        }
    }
}

@Composable
@Preview
private fun TrackAnounceTextPreview() {
    TrackAnounceText(
        title = "Завтра",
        subtitle = "12:00"
    )
}
