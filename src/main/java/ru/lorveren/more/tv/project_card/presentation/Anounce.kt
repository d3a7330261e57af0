/*
 * Draws an announcement as two centred lines of white Montserrat text: a bold 16sp title above a
 * semibold 8sp subtitle, both upper-cased before display. The caller's modifier sets the column's
 * size and placement; the preview shows a time and a date in a 69 by 99 dp box.
 */
package ru.lorveren.more.tv.project_card.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun Anounce(
    modifier: Modifier = Modifier,
    anounceTitle: String,
    anounceSubtitle: String,
    ) {
    // Arrangement.Center only shows when the modifier gives the column more height than the two
    // texts need, as in the preview's 99 dp.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = anounceTitle.uppercase(),
            color = white0,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = montserrat,
        )

        // Only the subtitle sets TextAlign.Center, so its lines stay centred if it wraps within a
        // narrow width.
        Text(
            text = anounceSubtitle.uppercase(),
            color = white0,
            fontSize = 8.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = montserrat,
            textAlign = TextAlign.Center
        )
    }
}

@Preview
@Composable
fun AnouncePreview() {
    Anounce(
        modifier = Modifier
            .height(99.dp)
            .width(69.dp),
        anounceTitle = "12:00",
        anounceSubtitle = "28 сентября",
    )
}
