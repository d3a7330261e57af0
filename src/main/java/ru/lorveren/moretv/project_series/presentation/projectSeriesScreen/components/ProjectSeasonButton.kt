/*
 * Draws a rounded, clickable season chip whose fill is grey0 when selected and darkL2 otherwise,
 * with a click handler passed through clickableColorModifierRipple.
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.grey0
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple

@Composable
fun ProjectSeasonButton(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The background reads its fill from the returned color, not straight from grey0/darkL2, and
    // the returned clickableModifier carries the click.
    val colorAdditional = clickableColorModifierRipple(
        activeColor = (if (selected) grey0 else darkL2),
        onClick = onClick,
    )
    val shape = RoundedCornerShape(12.dp)

    // Clip comes before the click modifier so the ripple stays inside the 12dp corners, and
    // padding comes after so it only insets the text. The 2dp bottom padding centers the text
    // within the top 38dp, which places it 1dp above the chip's middle.
    Box(
        modifier = modifier
            .height(40.dp)
            .background(color = colorAdditional.color, shape = shape)
            .clip(shape)
            .then(colorAdditional.clickableModifier)
            .padding(bottom = 2.dp)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = white0,
            fontSize = 16.sp,
            fontFamily = styreneA,
            letterSpacing = (-0.29).sp
        )
    }
}

/**
 * The two previews show the selected and unselected fills.
 */
@Preview
@Composable
private fun ProjectSeasonButtonPreview() {
    ProjectSeasonButton(
        text = "1 сезон",
        selected = true,
        onClick = {}
    )
}

@Preview
@Composable
private fun ProjectSeasonButtonPreview2() {
    ProjectSeasonButton(
        text = "2",
        selected = false,
        onClick = {}
    )
}
