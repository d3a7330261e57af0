/*
 * Draws a centered tab heading from a string resource, optionally followed by a small red dot.
 * TabTitle lays the text and dot out in one padded, full-width row, and TabTitlePreview renders
 * the dotted variant for the design-time preview.
 */
package ru.lorveren.moretv.tvscreen.presentation.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.red1
import ru.lorveren.moretv.tvscreen.R

/**
 * ComposableSingletons passes true for the on-air titles and leaves the default false for the TV
 * program titles.
 */
@Composable
fun TabTitle(
    @StringRes textResId: Int,
    liveStreamIconAvailable: Boolean = false
) {
    // Centered arrangement keeps the text and dot together as one group in the middle of the full
    // width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(textResId),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat,
            letterSpacing = .43.sp
        )
        if (liveStreamIconAvailable) {
            // A 5dp box with 5dp corner radius draws as a red circle, since only its background
            // shows; the 2dp top padding shifts it slightly downward.
            Box(
                modifier = Modifier
                    .padding(start = 8.dp, top = 2.dp)
                    .size(5.dp)
                    .background(
                        color = red1,
                        shape = RoundedCornerShape(5.dp)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }
        }
    }
}

@Preview()
@Composable
fun TabTitlePreview() {
    TabTitle(R.string.on_air_title, true)
}
