/*
 * Defines a blue-styled button composable and two previews of it. MoreBlueButton adds no logic of
 * its own. It passes every caller parameter straight through to MoreButton and adds only the three
 * colour arguments, so changes to layout, loading or enabled handling belong in MoreButton. The
 * previews call MoreBlueButton with fixed sizes so that an enabled and a disabled state can be
 * inspected in the IDE.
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
import ru.lorveren.moretv.core_compose.ui.theme.Blue1
import ru.lorveren.moretv.core_compose.ui.theme.Montserrat
import ru.lorveren.moretv.core_compose.ui.theme.White0

// Файл с компонентом кнопки голубого цвета для приложения MORE.TV

// Голубая кнопка на основе MoreButton
@Composable
fun MoreBlueButton(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    radius: Dp,
    textSize: TextUnit,
    fontWeight: FontWeight,
    text: String,
    icon: Painter? = null,
    iconColor: Color = White0,
    iconHeight: Dp = 24.dp,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    allCaps: Boolean = true,
    // Межбуквенное расстояние
    letterSpacing: TextUnit = 0.43.sp,
    // Горизональный паддинг для текста
    textHorizontalPadding: Dp = 16.dp,
    fontFamily: FontFamily = Montserrat,
    onClick: () -> Unit
) {
    // Only the colours are fixed here: background Blue1, text White0, and a ripple of White0 at
    // alpha 0.12f, which is 12% opacity. Callers cannot override these through this function, so a
    // different colour scheme needs another wrapper or a direct MoreButton call.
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
        isEnabled = isEnabled,
        isLoading = isLoading,
        allCaps = allCaps,
        letterSpacing = letterSpacing,
        textHorizontalPadding = textHorizontalPadding,
        fontFamily = fontFamily,
        colorDefault = Blue1,
        textColor = White0,
        rippleColor = White0.copy(alpha = 0.12f),
        onClick = onClick
    )
}

// Локальная компонента для паравью
@Composable
@Preview
private fun MoreBlueButtonPreview() {
    // Enabled state with the Material PlayArrow icon. rememberVectorPainter is itself composable,
    // so the painter has to be created inside this function and cannot be a top-level constant.
    MoreBlueButton(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = "Кнопка А",
        icon = rememberVectorPainter(Icons.Default.PlayArrow),
        radius = 8.dp,
        textSize = 18.sp,
        fontWeight = FontWeight.Bold,
        isEnabled = true,
        isLoading = false,
        allCaps = true,
        onClick = {}
    )
}

// Локальная компонента для паравью
@Composable
@Preview
private fun MoreBlueButtonPreview2() {
    // Disabled state with no icon. isLoading is left at its default of false, so apart from the
    // icon this preview differs from the first one only in isEnabled.
    MoreBlueButton(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = "Кнопка А",
        radius = 8.dp,
        textSize = 18.sp,
        fontWeight = FontWeight.Bold,
        isEnabled = false,
        allCaps = true,
        onClick = {}
    )
}
