/*
 * Bundles a display color with its matching clickable modifier.
 */
package ru.lorveren.moretv.core_compose.ui.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

data class ClickableColorState(
    val color: Color,
    val clickableModifier: Modifier
)
