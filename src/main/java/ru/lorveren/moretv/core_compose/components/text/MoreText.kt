package ru.lorveren.moretv.core_compose.components.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit
import ru.lorveren.moretv.core_compose.ui.theme.White0

/**
 * The app's text on its dark screens: white, at the given size and line height.
 */
@Composable
fun MoreText(text: String, fontSize: TextUnit, lineHeight: TextUnit) {
    Text(text = text, color = White0, fontSize = fontSize, lineHeight = lineHeight)
}
