/*
 * Supplies an orange-themed variant of the shared MoreButton composable by fixing its three colors
 * from the theme and passing every other argument through unchanged. Callers choose size, text,
 * shape and state, but cannot override the palette here.
 */
package ru.lorveren.moretv.core_compose.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.lorveren.moretv.core_compose.ui.theme.orange0
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * Defaults leave the button enabled, uppercase and not loading, so only isLoading needs setting to
 * show a busy state.
 */
@Composable
fun MoreOrangeButton(
    modifier: Modifier = Modifier,
    radius: Dp,
    textSize: TextUnit,
    fontWeight: FontWeight,
    text: String,
    isEnabled: Boolean = true,
    allCaps: Boolean = true,
    isLoading: Boolean = false,
    onClick: () -> Unit
) {
    val orangeColor = orange0
    val whiteColor = white0
    // The disabled fill is the same theme orange at alpha 0.1, so a disabled button shows a faint
    // 10 percent tint of its enabled color.
    val greyColor = orange0.copy(alpha = 0.1f)
    MoreButton(
        modifier = modifier,
        radius = radius,
        textSize = textSize,
        fontWeight = fontWeight,
        text = text,
        allCaps = allCaps,
        isEnabled = isEnabled,
        isLoading = isLoading,
        colorDefault = orangeColor,
        textColor = whiteColor,
        colorDisabled = greyColor,
        onClick = onClick
    )
}

@Composable
@Preview
private fun MoreOrangeButtonPreview() {
    // These previews differ only in isLoading, so the idle and loading states can be compared at
    // the same size.
    MoreOrangeButton(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        radius = 16.dp,
        textSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        text = "Кнопка Б",
        isEnabled = true,
        allCaps = true,
        onClick = { }
    )

    MoreOrangeButton(
        modifier = Modifier
            .height(40.dp)
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        radius = 16.dp,
        textSize = 12.sp,
        fontWeight = FontWeight.SemiBold,
        text = "Кнопка Б",
        isEnabled = true,
        allCaps = true,
        isLoading = true,
        onClick = { }
    )
}
