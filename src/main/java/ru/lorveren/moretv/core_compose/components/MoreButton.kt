/*
 * Draws a rounded, colored button whose label turns into a dots loading animation while loading.
 * Background color and click handling come from clickableColorModifierRipple, and the click
 * handling is attached only when isEnabled is true.
 */
package ru.lorveren.moretv.core_compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.loadingAnimation.LoadingAnimationDots
import ru.lorveren.moretv.core_compose.ui.theme.grey2
import ru.lorveren.moretv.core_compose.ui.theme.montserrat
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.utils.clickableColorModifierRipple
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf

@Composable
fun MoreButton(
    modifier: Modifier = Modifier,
    radius: Dp,
    textSize: TextUnit,
    fontWeight: FontWeight,
    text: String,
    isEnabled: Boolean = true,
    allCaps: Boolean = true,
    textColor: Color = white0,
    textColorDisabled: Color = grey2,
    colorDefault: Color,
    rippleColor: Color,
    colorDisabled: Color,
    isLoading: Boolean,
    onClick: () -> Unit
) {
    // While isLoading, colorDefault is also passed as the disabled color, so state.color never
    // switches to colorDisabled during loading, even with isEnabled false.
    val state = clickableColorModifierRipple(
        enabled = isEnabled,
        activeColor = colorDefault,
        disabledColor = if (isLoading) colorDefault else colorDisabled,
        rippleColor = rippleColor,
        onClick = onClick
    )

    // The clip comes before the clickable modifier, so the ripple stays inside the rounded
    // corners. The clickable modifier is appended only when isEnabled, so a disabled button
    // receives no clicks.
    Box(
        modifier = modifier
            .background(state.color, shape = RoundedCornerShape(radius))
            .clip(RoundedCornerShape(radius))
            .modifyIf(isEnabled) { this.then(state.clickableModifier) },
        contentAlignment = Alignment.TopStart
    ) {
        // While loading, the label is not drawn at all; only the centered dots are.
        if (isLoading) {
            LoadingAnimationDots(modifier = Modifier
                .align(Alignment.Center))
        } else {
            // allCaps uppercases the label, so "Watch" becomes "WATCH". The text color depends
            // only on isEnabled, not on isLoading.
            Text(
                text = if (allCaps) text.uppercase() else text,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = 16.dp),
                color = if (isEnabled) textColor else textColorDisabled,
                fontSize = textSize,
                fontWeight = fontWeight,
                fontFamily = montserrat,
                letterSpacing = 0.46.sp,
            )
        }

    }
}
