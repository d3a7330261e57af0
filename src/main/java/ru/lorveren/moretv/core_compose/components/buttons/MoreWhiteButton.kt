/*
 * Draws a white-styled button by passing every parameter straight to MoreButton and fixing only
 * its colours: white0 as the fill, white1 as the ripple, and a faded white0 when disabled. Two
 * previews render it enabled with a play icon, and disabled with no icon.
 */
package ru.lorveren.moretv.core_compose.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.black
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.white1

/**
 * Only radius, textSize, fontWeight, text and onClick must be given. The other parameters default
 * to black text and icon, a 24dp icon with 8dp padding, caps on, montserrat, and enabled and not
 * loading.
 */
@Composable
fun MoreWhiteButton(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    radius: Dp,
    textSize: TextUnit,
    fontWeight: FontWeight,
    text: String,
    textColor: Color = black,
    icon: Painter? = null,
    iconColor: Color = black,
    iconHeight: Dp = 24.dp,
    iconPadding: Dp = 8.dp,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    allCaps: Boolean = true,
    letterSpacing: TextUnit = 0.43.sp,
    textHorizontalPadding: Dp = 16.dp,
    fontFamily: FontFamily = montserrat,
    onClick: () -> Unit
) {
    // The three colours are not parameters, so callers cannot override them. The disabled colour
    // keeps white0's RGB and sets its alpha to 0.12f, so the button fades instead of switching
    // hue.
    MoreButton(
        modifier = modifier,
        textModifier = textModifier,
        radius = radius,
        textSize = textSize,
        fontWeight = fontWeight,
        text = text,
        icon = icon,
        iconHeight = iconHeight,
        iconColor = iconColor,
        iconPadding = iconPadding,
        isEnabled = isEnabled,
        allCaps = allCaps,
        textColor = textColor,
        colorDefault = white0,
        rippleColor = white1,
        colorDisabled = white0.copy(alpha = 0.12f),
        isLoading = isLoading,
        letterSpacing = letterSpacing,
        textHorizontalPadding = textHorizontalPadding,
        fontFamily = fontFamily,
        onClick = onClick
    )
}

/**
 * The modifier gives a 48dp-high, full-width button inset by 16dp on each side. This shows the
 * enabled case with an icon drawn from a vector painter.
 */
@Preview
@Composable
private fun MoreWhiteButtonPreview() {
    MoreWhiteButton(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        radius = 8.dp,
        textSize = 18.sp,
        fontWeight = FontWeight.Bold,
        text = "Кнопка А",
        icon = rememberVectorPainter(Icons.Default.PlayArrow),
        isEnabled = true,
        isLoading = false,
        allCaps = true,
        onClick = {}
    )
}

/**
 * Passes isEnabled as false and no icon, so this preview shows the disabled colour with text only.
 * isLoading keeps its default of false.
 */
@Preview
@Composable
private fun MoreWhiteButtonPreview2() {
    MoreWhiteButton(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        radius = 8.dp,
        textSize = 18.sp,
        fontWeight = FontWeight.Bold,
        text = "Кнопка А",
        isEnabled = false,
        allCaps = true,
        onClick = {}
    )
}
