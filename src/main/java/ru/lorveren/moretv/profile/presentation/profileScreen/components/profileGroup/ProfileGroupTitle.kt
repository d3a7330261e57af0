/*
 * Draws a full-width heading row for a profile group: one semibold white label inset from the
 * edges. The preview shows it with a sample label.
 */
package ru.lorveren.moretv.profile.presentation.profileScreen.components.profileGroup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.montserrat

@Composable
fun ProfileGroupTitle(
    modifier: Modifier = Modifier,
    text: String
) {
    // The caller's modifier goes on the row, with fillMaxWidth chained after it, so the row spans
    // whatever width it is given.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = text,
            modifier = Modifier
                .padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 14.dp)
                .align(Alignment.CenterVertically),
            color = white0,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat
        )
    }
}

@Preview
@Composable
fun ProfileGroupTitlePreview() {
    ProfileGroupTitle(text = "Помощь")
}
