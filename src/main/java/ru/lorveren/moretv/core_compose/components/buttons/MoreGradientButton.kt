/*
 * Draws a rounded button filled with a horizontal gradient between two caller-supplied colours,
 * and shows an animated dots indicator instead of its centred label while loading. Changes to the
 * two colours fade in over time. When the button is not enabled, the gradient becomes one flat
 * disabled colour. Clicks pass through only when the button is enabled and not loading. Four
 * previews render the same button: enabled at two heights, loading, and disabled.
 */
package ru.lorveren.moretv.core_compose.components.buttons

import android.annotation.SuppressLint
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.loadingAnimation.LoadingAnimationDots
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * The caller's modifier comes first in the chain, so any size or padding it carries applies
 * outside the background and click area. For example, padding there leaves an unpainted,
 * unclickable margin.
 */
@SuppressLint("RememberReturnType")
@Composable
fun MoreGradientButton(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit,
    isLoading: Boolean,
    isEnabled: Boolean,
    buttonText: String,
    buttonColorEnd: Color,
    buttonColorStart: Color,
    rippleColor: Color = white0,
    colorDisabled: Color = white0.copy(0.12f),
    cornersRadius: Dp = 16.dp,
    textColor: Color = white0,
    textSize: TextUnit = 16.sp,
    textLineHeight: TextUnit = 20.sp,
    fontWeight: FontWeight = FontWeight.Normal,
    fontFamily: FontFamily = styreneA,
) {
    // Remembered so the same source survives recomposition; the clickable uses it to drive the
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // When the caller passes a new end colour, it blends linearly from the old one over 300 ms. On
    // first composition it starts at the target with no animation.
    val colorEnd by animateColorAsState(
        targetValue = buttonColorEnd,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing,
        ),
    )
    // Uses the same spec as the end colour, so both gradient stops move in step.
    val colorStart by animateColorAsState(
        targetValue = buttonColorStart,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing,
        ),
    )
    // Rebuilt on every recomposition, including each animation frame. When disabled, the animated
    // colours are ignored.
    val brush = Brush.horizontalGradient(
        colors = if (isEnabled) {
            listOf(colorStart, colorEnd)
        } else {
            // The single disabled colour is listed twice so the gradient still has two stops and
            // renders as a flat fill; by default that is white0 at 12% alpha.
            listOf(colorDisabled, colorDisabled)
        }

    )
    // The background carries its own shape, so the clip only confines the ripple to the rounded
    // corners. Clicks are off while loading, so repeated taps cannot call onClickAction again.
    // Clicks are also off when disabled, and then no ripple shows either.
    Box(
        modifier = modifier
            .background(
                brush = brush,
                shape = RoundedCornerShape(cornersRadius),
            )
            .clip(
                shape = RoundedCornerShape(cornersRadius),
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    color = rippleColor
                ),
                enabled = (isEnabled && !isLoading),
                onClick = onClickAction,
            )
    ) {
        // While loading, the label is not drawn at all; buttonText is ignored until isLoading
        // turns false.
        if (isLoading) {
            LoadingAnimationDots(
                modifier = Modifier.align(Alignment.Center),

            )
        } else {
            // With includeFontPadding off, no extra platform padding is added above and below the
            // glyphs. The 20.sp line height then centres cleanly in a 44.dp-high box.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.Center),
                color = textColor,
                fontWeight = fontWeight,
                lineHeight = textLineHeight,
                fontSize = textSize,
                fontFamily = fontFamily,
                textAlign = TextAlign.Center,
                text = buttonText,
                style = TextStyle(
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                ),
            )
        }
    }
}

/**
 * Standard 328×44 dp enabled state with a purple-to-blue gradient.
 */
@Preview("Enabled")
@Composable
private fun MoreGradientButtonPreviewEnabled() {
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {

        },
        isEnabled = true,
        isLoading = false,
        buttonColorEnd = blue1,
        buttonColorStart = purple1,
        buttonText = "Попробовать 30 дней бесплатно",
        fontWeight = FontWeight.Normal,
        fontFamily = styreneA,

        )
}

/**
 * Same as the enabled preview, but 54 dp tall, to check vertical centring at a larger height.
 */
@Preview("Enabled 54")
@Composable
private fun MoreGradientButtonPreviewEnabled54dp() {
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 54.dp),
        onClickAction = {

        },
        isEnabled = true,
        isLoading = false,
        buttonColorEnd = blue1,
        buttonColorStart = purple1,
        buttonText = "Попробовать 30 дней бесплатно",
        fontWeight = FontWeight.Normal,
        fontFamily = styreneA,

        )
}

/**
 * Loading state: the dots replace the label and the button ignores taps.
 */
@Preview("Loading")
@Composable
private fun MoreGradientButtonPreviewAnimated() {
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {

        },
        isEnabled = true,
        isLoading = true,
        buttonColorEnd = blue1,
        buttonColorStart = purple1,
        buttonText = "Попробовать 30 дней бесплатно",
        fontWeight = FontWeight.Normal,
        fontFamily = styreneA,

        )
}

/**
 * Disabled state: flat translucent white fill, with no ripple or click.
 */
@Preview("Disabled")
@Composable
private fun MoreGradientButtonPreviewDisabled() {
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {

        },
        isEnabled = false,
        isLoading = false,
        buttonColorEnd = blue1,
        buttonColorStart = purple1,
        buttonText = "Попробовать 30 дней бесплатно",
        fontWeight = FontWeight.Normal,
        fontFamily = styreneA,

        )
}
