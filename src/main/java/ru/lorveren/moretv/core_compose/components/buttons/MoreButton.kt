/*
 * Draws a rounded, clickable button that shows either an optional icon with one line of text or,
 * while loading, an animated dots indicator. The click handling and background color come from
 * clickableColorModifierRipple, and clicks are turned off while loading. The font starts at
 * textSize and shrinks on each layout pass until the line fits, and the text stays hidden until
 * then.
 */
package ru.lorveren.moretv.core_compose.components.buttons

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontFamily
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
    textModifier: Modifier = Modifier,
    radius: Dp,
    textSize: TextUnit,
    fontWeight: FontWeight,
    text: String,
    icon: Painter? = null,
    iconHeight: Dp = 24.dp,
    iconColor: Color = white0,
    iconPadding: Dp = 8.dp,
    isEnabled: Boolean = true,
    allCaps: Boolean = true,
    textColor: Color = white0,
    textColorDisabled: Color = grey2,
    colorDefault: Color,
    rippleColor: Color = white0,
    colorDisabled: Color = colorDefault,
    isLoading: Boolean,
    borderColor: Color? = null,
    letterSpacing: TextUnit = 0.43.sp,
    textHorizontalPadding: Dp = 16.dp,
    fontFamily: FontFamily = montserrat,
    onClick: () -> Unit
) {

    // Clicks are enabled only when isEnabled is true and isLoading is false. While loading, the
    // disabled color is colorDefault, so a loading button keeps its normal background. For
    // example, isEnabled=true with isLoading=true gives enabled=false but shows colorDefault.
    val state = clickableColorModifierRipple(
        onClick = onClick, enabled = isEnabled && !isLoading,
        activeColor = colorDefault,
        disabledColor = if (isLoading) colorDefault else colorDisabled,
        rippleColor = rippleColor
    )

    val configuration = LocalConfiguration.current
    val screenWidth = configuration.smallestScreenWidthDp

    // These two states are remembered with the smallest screen width as the key. When that width
    // changes, the font resets to textSize and the text is hidden again until it fits. A new
    // textSize argument alone does not reset them.
    val textSizeState = remember(screenWidth) { mutableStateOf(textSize) }
    val readyToDraw = remember(screenWidth) { mutableStateOf(false) }

    // The order of modifiers matters. The background and border are drawn first, then the clip,
    // and the clickable part comes last, so its ripple is clipped to the rounded corners.
    val boxModifier = modifier
        .background(
            color = state.color,
            shape = RoundedCornerShape(radius)
        )
        .modifyIf(
            borderColor != null,
            {
                // The non-null assertion relies on this block running only when borderColor !=
                // null. The border uses the same radius as the background.
                then(
                    this
                        .border(
                            width = 0.5.dp, color = borderColor!!,
                            shape = RoundedCornerShape(radius
                            )
                        )
                )
            }
        )
        .clip(RoundedCornerShape(radius))
        .then(state.clickableModifier)

    Box(
        modifier = boxModifier
    ) {
        // While loading, the dots replace the whole row, so neither the icon nor the text is
        // shown.
        if (!isLoading) {
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = textHorizontalPadding),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text is uppercased when allCaps is set. An empty string still produces a
                // Text, which just renders nothing.
                var enter = if (allCaps) text.uppercase() else text
                if (icon != null) {
                    Icon(
                        modifier = Modifier
                            .height(iconHeight)
                            .align(Alignment.CenterVertically),
                        painter = icon,
                        contentDescription = "",
                        tint = iconColor
                    )
                    enter = if (allCaps) text.uppercase() else text
                    // The gap is added only when there is text, so a button with only an icon
                    // stays centered with no trailing space.
                    if(text.isNotEmpty()){ Spacer(modifier = Modifier.width(iconPadding)) }
                }
                // The color depends only on isEnabled, because this text is never shown while
                // loading.
                Text(
                    modifier = textModifier.drawWithContent {
                        if (readyToDraw.value) drawContent()
                    },
                    text = enter,
                    color = if (isEnabled) textColor else textColorDisabled,
                    fontSize = textSizeState.value,
                    fontWeight = fontWeight,
                    fontFamily = fontFamily,
                    letterSpacing = letterSpacing,
                    softWrap = false,
                    maxLines = 1,
                    // Shrinks the font until the text fits in one line; drawing waits until it does
                    onTextLayout = { it ->
                        if (it.didOverflowWidth) {
                            // Each overflow cuts the size by 10%, which changes the state and
                            // triggers another layout pass. For example, 16sp becomes 14.4sp and
                            // then 12.96sp, stopping at the first size that does not overflow.
                            // Only then does readyToDraw let drawWithContent paint the text.
                            textSizeState.value = (textSizeState.value.value * 0.9).sp
                        } else readyToDraw.value = true
                    }
                )
            }
        }
        else {
            // The indicator is centered in the same Box, so the button keeps its size and
            // background while loading.
            LoadingAnimationDots(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}
