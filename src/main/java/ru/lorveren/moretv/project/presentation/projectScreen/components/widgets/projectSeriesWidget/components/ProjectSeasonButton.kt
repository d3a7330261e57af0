/*
 * Draws a rounded, tappable season pill whose fill depends on whether it is selected. The
 * selection picks a base color, which is handed to clickableColorModifierRipple; the object it
 * returns supplies both the color that is painted and the click modifier. The two previews show
 * the selected and unselected states.
 */
package ru.lorveren.moretv.project.presentation.projectScreen.components.widgets.projectSeriesWidget.components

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
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple

@Composable
fun ProjectSeasonButton(
    modifier: Modifier = Modifier,
    text: String,
    selected: Boolean,
    onClick: () -> Unit
) {
    // Selected buttons use grey0 and unselected ones darkL2, passed as the helper's active color.
    val backgroundColor = if (selected) grey0 else darkL2
    val clickable = clickableColorModifierRipple(
        activeColor = backgroundColor,
        onClick = { onClick() }
    )
    // The background and clip come before the click modifier, so the ripple stays inside the 12dp
    // corners. The paddings come after it, so they inset only the text, not the touch area.
    val activeModifier = modifier
        .height(40.dp)
        .background(clickable.color, RoundedCornerShape(12.dp))
        .clip(RoundedCornerShape(12.dp))
        .then(clickable.clickableModifier)
        .padding(
            bottom = 2.dp
        )
        .padding(
            horizontal = 20.dp
        )
    Box(modifier = activeModifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            fontSize = 16.sp,
            color = white0,
            letterSpacing = (-0.29f).sp,
            fontFamily = styreneA
        )
    }
}

@Preview
@Composable
private fun ProjectSeasonButtonPreview() {
    // Previews cover the selected state.
    ProjectSeasonButton(text = "1 сезон", selected = true, onClick = {})
}

@Preview
@Composable
private fun ProjectSeasonButtonPreview2() {
    // And the unselected state.
    ProjectSeasonButton(text = "2", selected = false, onClick = {})
}
