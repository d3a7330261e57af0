/*
 * Shows a title with an optional smaller subtitle beneath it, centered horizontally, both in white
 * styreneA. The preview renders both lines so the spacing can be checked.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun TrackAnounceText(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String? = null
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is 16sp Medium. The subtitle sets no weight and so uses the default.
        Text(
            text = title,
            color = white0,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = styreneA,
            letterSpacing = (-0.29f).sp
        )
        // When subtitle is null, neither the 6dp spacer nor the second Text is emitted, so the
        // column is only as tall as the title and has no trailing gap.
        subtitle?.let {
            Spacer(
                modifier = Modifier
                    .height(6.dp)
            )
            // Reading subtitle here instead of it works because a non-null val parameter is
            // smart-cast inside the let block.
            Text(
                text = subtitle,
                color = white0,
                fontSize = 12.sp,
                fontFamily = styreneA,
            )
        }
    }
}

@Preview
@Composable
private fun TrackAnounceTextPreview(){
    TrackAnounceText(
        title = "Завтра",
        subtitle = "12:00"
    )
}
