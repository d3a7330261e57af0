/*
 * Draws a purchase button as a rounded box with two layers: a fixed disabled-colour background
 * that is always painted, and an animated horizontal gradient that is drawn over it only while
 * enabled. When the start or end gradient colour passed in changes, the button eases to the new
 * colour over 300 ms instead of jumping. The content is either loading dots or a text label.
 * Clicks reach the callback only while isEnabled is true. The previews render it at 328×44 dp with
 * colours from getButtonBackgroundColors, in disabled, loading and plain states.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.loadingAnimation.LoadingAnimationDots
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.core_compose.ui.theme.white0
import ru.lorveren.moretv.core_compose.ui.theme.whiteTransparent12
import ru.lorveren.moretv.core_compose.ui.utils.modifyIf
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors

/**
 * The button has no default size, so the caller's modifier must give it width and height.
 * isLoading only swaps the content and does not block clicks: a loading button still calls
 * onClickAction whenever isEnabled is true.
 */
@Composable
fun BuySubscriptionButton(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit,
    isLoading: Boolean,
    isEnabled: Boolean,
    buttonText: String,
    buttonColorStart: Color,
    buttonColorEnd: Color,
    rippleColor: Color = white0,
    colorDisabled: Color = whiteTransparent12,
    cornersRadius: Dp = 16.dp,
    textColor: Color = white0,
    textSize: TextUnit = 16.sp,
    textLineHeight: TextUnit = 20.sp
) {
    // Remembered so that one interaction source lasts across recompositions, which keeps the
    // ripple tied to a single stream of presses.
    val interactionSource = remember { MutableInteractionSource() }

    // If buttonColorStart changes, for example when a different set of colours is passed in, the
    // gradient's start stop moves to the new colour linearly over 300 ms. On first composition it
    // shows the target colour directly.
    val animatableButtonColorStart by animateColorAsState(
        targetValue = buttonColorStart,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing
        )
    )
    // Uses the same duration and easing as the start colour, so both gradient stops reach their
    // targets at the same moment.
    val animatableButtonColorEnd by animateColorAsState(
        targetValue = buttonColorEnd,
        animationSpec = tween(
            durationMillis = 300,
            easing = LinearEasing
        )
    )

    // Modifier order matters here. The caller's modifier comes first, then the disabled colour,
    // then the optional gradient painted over it. The clip follows, so the ripple stays inside the
    // rounded corners, and clickable comes last. When disabled, only colorDisabled is visible and
    // taps are ignored.
    Box(
        modifier = modifier
            .background(
                color = colorDisabled,
                shape = RoundedCornerShape(cornersRadius)
            )
            .modifyIf(isEnabled) {
                // then appends the gradient after the base background in the chain, so it is drawn
                // on top of it using the same corner radius.
                then(
                    Modifier.background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                animatableButtonColorStart,
                                animatableButtonColorEnd
                            )
                        ),
                        shape = RoundedCornerShape(cornersRadius)
                    )
                )
            }
            .clip(shape = RoundedCornerShape(cornersRadius))
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = rippleColor),
                enabled = isEnabled,
                onClick = onClickAction
            )
    ) {
        // The dots replace the label entirely, so the box keeps the size that the caller's
        // modifier gives it.
        if (isLoading) {
            LoadingAnimationDots(
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            // The label spans the full width and sits at the bottom with 11 dp of padding, rather
            // than being centred vertically. Its vertical place therefore depends on the button's
            // height.
            Text(
                text = buttonText,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 11.dp),
                color = textColor,
                fontSize = textSize,
                fontFamily = styreneA,
                textAlign = TextAlign.Center,
                lineHeight = textLineHeight
            )
        }
    }
}

/**
 * Shows only the disabled colour under the label, even though gradient colours are supplied.
 */
@Preview(showBackground = true)
@Composable
fun BuySubscriptionButtonPreviewDisabled() {
    val buttonColors = getButtonBackgroundColors(1)

    BuySubscriptionButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = { },
        isLoading = false,
        isEnabled = false,
        buttonText = "Попробовать 30 дней бесплатно",
        buttonColorStart = buttonColors.first,
        buttonColorEnd = buttonColors.second
    )
}

/**
 * Shows the dots over the gradient, because the button is both enabled and loading.
 */
@Preview(showBackground = true)
@Composable
fun BuySubscriptionButtonPreviewAnimated() {
    val buttonColors = getButtonBackgroundColors(1)

    BuySubscriptionButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = { },
        isLoading = true,
        isEnabled = true,
        buttonText = "Попробовать 30 дней бесплатно",
        buttonColorStart = buttonColors.first,
        buttonColorEnd = buttonColors.second
    )
}

/**
 * Enabled and idle, with gradient colours from argument 1.
 */
@Preview(showBackground = true)
@Composable
fun BuySubscriptionButtonPreview1Month() {
    val buttonColors = getButtonBackgroundColors(1)

    BuySubscriptionButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = { },
        isLoading = false,
        isEnabled = true,
        buttonText = "Попробовать 30 дней бесплатно",
        buttonColorStart = buttonColors.first,
        buttonColorEnd = buttonColors.second
    )
}

/**
 * The same as the previous preview, but with colours from argument 3 and a different label.
 */
@Preview(showBackground = true)
@Composable
fun BuySubscriptionButtonPreview3Month() {
    val buttonColors = getButtonBackgroundColors(3)

    BuySubscriptionButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = { },
        isLoading = false,
        isEnabled = true,
        buttonText = "Оформить за 299 ₽",
        buttonColorStart = buttonColors.first,
        buttonColorEnd = buttonColors.second
    )
}

/**
 * Colours from argument 6, with its own label.
 */
@Preview(showBackground = true)
@Composable
fun BuySubscriptionButtonPreview6Month() {
    val buttonColors = getButtonBackgroundColors(6)

    BuySubscriptionButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = { },
        isLoading = false,
        isEnabled = true,
        buttonText = "Оформить за 1345 ₽",
        buttonColorStart = buttonColors.first,
        buttonColorEnd = buttonColors.second
    )
}

/**
 * Colours from argument 12, with its own label.
 */
@Preview(showBackground = true)
@Composable
fun BuySubscriptionButtonPreview12Month() {
    val buttonColors = getButtonBackgroundColors(12)

    BuySubscriptionButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = { },
        isLoading = false,
        isEnabled = true,
        buttonText = "Оформить за 2330 ₽",
        buttonColorStart = buttonColors.first,
        buttonColorEnd = buttonColors.second
    )
}
