/*
 * Builds a debounced clickable modifier with a ripple indication and picks the color for the
 * enabled flag, returning both in one ClickableColorState so callers apply them together.
 */
package ru.lorveren.moretv.core_compose.ui.utils

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ru.lorveren.moretv.core_compose.ui.theme.white0

@Composable
fun clickableColorModifierRipple(
    enabled: Boolean = true,
    activeColor: Color,
    disabledColor: Color = activeColor,
    rippleColor: Color = white0,
    onClick: () -> Unit
): ClickableColorState {
    // Remembered so the same interaction source, and its press state, survives recomposition.
    val source = remember { MutableInteractionSource() }
    val indication = ripple(color = rippleColor)

    val modifier = Modifier.clickableDebounce(
        interactionSource = source,
        indication = indication,
        enabled = enabled,
        onClick = onClick
    )

    // With the default disabledColor equal to activeColor, a disabled element keeps the active
    // color.
    val resultingColor = if (enabled) activeColor else disabledColor

    return ClickableColorState(
        resultingColor,
        modifier
    )
}
