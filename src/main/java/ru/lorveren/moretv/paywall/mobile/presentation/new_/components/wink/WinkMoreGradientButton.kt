/*
 * Draws a pill-shaped call-to-action button whose fill is a horizontal gradient between two
 * caller-supplied colours, showing a one-line title with an optional one-line caption, or loading
 * dots in their place. Colour changes are animated, the gradient collapses to a flat translucent
 * fill when disabled, and clicks are blocked while disabled or loading. The private composables at
 * the end render four fixed configurations of the same button.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components.wink

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.loadingAnimation.LoadingAnimationDots
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.blue1
import ru.lorveren.moretv.core_compose.ui.theme.orange3
import ru.lorveren.moretv.core_compose.ui.theme.orange4
import ru.lorveren.moretv.core_compose.ui.theme.purple1
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0

/**
 * The caller's modifier comes first in the chain, so its size constraints apply before the 48dp
 * minimum height and the inner padding. The caption is optional, and null switches both the layout
 * and the vertical padding.
 */
@Composable
fun WinkMoreGradientButton(
    modifier: Modifier,
    buttonTitle: String,
    buttonDescription: String?,
    isLoading: Boolean,
    isEnabled: Boolean,
    buttonColorEnd: Color,
    buttonColorStart: Color,
    onClickAction: () -> Unit,
    rippleColor: Color = white0,
    colorDisabled: Color = white0.copy(alpha = 0.12f),
) {
    // The interaction source is remembered so that ripple state survives recomposition. It is
    // shared only with the clickable modifier below.
    val interactionSource = remember { MutableInteractionSource() }
    // Each gradient stop animates separately over 300ms at linear speed, so swapping from one
    // colour pair to another fades between them instead of jumping.
    val animatedButtonColorEnd by animateColorAsState(
        targetValue = buttonColorEnd,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )
    // The animations keep tracking their targets while the button is disabled, so re-enabling it
    // shows the current colours straight away.
    val animatedButtonColorStart by animateColorAsState(
        targetValue = buttonColorStart,
        animationSpec = tween(durationMillis = 300, easing = LinearEasing)
    )
    // The background is drawn with the rounded shape, and the clip that follows keeps the ripple
    // inside the same 16dp corners. The clip comes before clickable, so the ripple is bounded.
    // Vertical padding is 10dp with a caption and 17dp without. On a phone, 16 + 34 = 50 and 16 +
    // 2 + 12 + 20 = 50, and on a tablet both sums give 54, so the height matches either way.
    Box(
        modifier = modifier
            .defaultMinSize(minHeight = 48.dp)
            .background(
                Brush.horizontalGradient(
                    colors = if (isEnabled) {
                        // The gradient runs from the start colour on the left to the end colour on
                        // the right.
                        listOf(animatedButtonColorStart, animatedButtonColorEnd)
                    } else {
                        // Using the same colour twice turns the gradient into a flat fill.
                        listOf(colorDisabled, colorDisabled)
                    }
                ),
                RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .clickable(
                enabled = isEnabled && !isLoading,
                interactionSource = interactionSource,
                indication = ripple(color = rippleColor),
                onClick = onClickAction
            )
            .padding(
                horizontal = 40.dp,
                vertical = if (buttonDescription != null) 10.dp else 17.dp
            )
    ) {
        // While loading, the dots replace all of the text but the box keeps its padding and
        // minimum height. The clickable above is already disabled in this state.
        if (isLoading) {
            LoadingAnimationDots(
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            // Content is centred horizontally and vertically inside the column.
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Font padding is turned off and wrapping is disabled, so the rendered height
                // follows the line height exactly. Text that is too long stays on a single line
                // rather than growing the button.
                Text(
                    text = buttonTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = white0,
                    fontSize = if (isTablet()) 16.sp else 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = styreneA,
                    textAlign = TextAlign.Center,
                    lineHeight = if (isTablet()) 20.sp else 16.sp,
                    style = TextStyle(
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    softWrap = false,
                    maxLines = 1
                )

                // Only a non-null caption adds a row, and an empty string still adds the spacer
                // and a blank line.
                if (buttonDescription != null) {
                    Spacer(Modifier.height(2.dp))
                    Text(
                        text = buttonDescription,
                        modifier = Modifier.fillMaxWidth(),
                        color = white0,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = styreneA,
                        textAlign = TextAlign.Center,
                        lineHeight = 12.sp,
                        style = TextStyle(
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                        softWrap = false,
                        maxLines = 1
                    )
                }
            }
        }
    }
}
/**
 * ============================================================
 * Превью вариантов
 * ============================================================
 */

@Composable
private fun WinkMoreGradientButtonPreview1() {
    // Orange gradient with a caption.
    WinkMoreGradientButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Попробовать Wink + more.tv",
        buttonDescription = "90 дней бесплатно",
        isLoading = false,
        isEnabled = true,
        buttonColorEnd = orange4,
        buttonColorStart = orange3,
        onClickAction = {}
    )
}

@Composable
private fun WinkMoreGradientButtonPreview2() {
    // Purple-to-blue gradient with a caption.
    WinkMoreGradientButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Продолжить на more.tv",
        buttonDescription = "30 дней бесплатно",
        isLoading = false,
        isEnabled = true,
        buttonColorEnd = blue1,
        buttonColorStart = purple1,
        onClickAction = {}
    )
}

@Composable
private fun WinkMoreGradientButtonPreview3() {
    // No caption, so the 17dp vertical padding applies.
    WinkMoreGradientButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Продолжить на more.tv",
        buttonDescription = null,
        isLoading = false,
        isEnabled = true,
        buttonColorEnd = blue1,
        buttonColorStart = purple1,
        onClickAction = {}
    )
}

@Composable
private fun WinkMoreGradientButtonPreview4() {
    // Loading state, where the dots replace the title and clicks are ignored even though the
    // button is enabled.
    WinkMoreGradientButton(
        modifier = Modifier.fillMaxWidth(),
        buttonTitle = "Продолжить на more.tv",
        buttonDescription = null,
        isLoading = true,
        isEnabled = true,
        buttonColorEnd = blue1,
        buttonColorStart = purple1,
        onClickAction = {}
    )
}
