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
import ru.lorveren.moretv.core_compose.ui.theme.darkL4
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * Компонент кнопки тёмно-серая.
 *
 * @param modifier Модификация компонента.
 * @param radius Радиус.
 * @param textSize Размер текста.
 * @param fontWeight Толщина шрифта.
 * @param text Текст кнопки.
 * @param icon Иконка внутри кнопки.
 * @param iconColor Цвет иконки.
 * @param iconHeight Высота иконки внутри кнопки.
 * @param isEnabled Включена ли кнопка.
 * @param isLoading Находится ли кнопка в состоянии загрузки.
 * @param allCaps Все буквы заглавные.
 * @param fontFamily Семейство шрифтов.
 * @param textHorizontalPadding Отступ по горизонтали для текста.
 * @param colorDefault Цвет кнопки.
 * @param textColor Цвет текста.
 * @param onClick Событие нажатия на кнопку.
 */
@Composable
public fun MoreDarkGrayButton(
    modifier: Modifier = Modifier,
    radius: Dp,
    textSize: TextUnit,
    fontWeight: FontWeight,
    text: String,
    icon: Painter? = null,
    iconColor: Color = white0,
    iconHeight: Dp = 24.dp,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    allCaps: Boolean = true,
    fontFamily: FontFamily? = montserrat,
    textHorizontalPadding: Dp = 16.dp,
    colorDefault: Color = darkL4,
    textColor: Color = white0,
    onClick: () -> Unit
) {
    // The disabled background is fixed here rather than taken as a parameter: white0 at 12%
    // alpha (0.12f). Every other style value is passed through unchanged.
    MoreButton(
        modifier = modifier,
        radius = radius,
        textSize = textSize,
        fontWeight = fontWeight,
        text = text,
        icon = icon,
        iconHeight = iconHeight,
        iconColor = iconColor,
        isEnabled = isEnabled,
        allCaps = allCaps,
        textColor = textColor,
        colorDefault = colorDefault,
        colorDisabled = white0.copy(alpha = 0.12f),
        isLoading = isLoading,
        textHorizontalPadding = textHorizontalPadding,
        fontFamily = fontFamily ?: montserrat,
        onClick = onClick
    )
}

@Preview
@Composable
private fun MoreDarkGrayButtonPreview() {
    // Shows the enabled state with a play icon. Colours, font and text padding come from the
    // defaults: a darkL4 background, white0 text and montserrat.
    MoreDarkGrayButton(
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
        allCaps = true
    ) {}
}

@Preview
@Composable
private fun MoreDarkGrayButtonPreview2() {
    // Shows the disabled state with no icon. It is the preview for the fixed 12%-alpha white
    // disabled background. isLoading keeps its default of false.
    MoreDarkGrayButton(
        modifier = Modifier
            .height(48.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        radius = 8.dp,
        textSize = 18.sp,
        fontWeight = FontWeight.Bold,
        text = "Кнопка А",
        isEnabled = false,
        allCaps = true
    ) {}
}
