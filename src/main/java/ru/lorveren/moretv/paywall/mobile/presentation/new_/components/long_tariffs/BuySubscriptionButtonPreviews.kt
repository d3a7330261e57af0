/*
 * Renders the purchase button in Android Studio previews for several combinations of enabled and
 * loading flags and tariff periods. Each preview builds the same 328×44 dp MoreGradientButton with
 * a no-op click handler. Each one takes its gradient colors from getButtonBackgroundColors for a
 * period of 1, 3, 6 or 12. The previews share no state and are private, so only the preview
 * tooling uses them.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.lorveren.moretv.core_compose.components.buttons.MoreGradientButton
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors

/**
 * Shows the idle look: isEnabled and isLoading are both false, with period 1.
 */
@Preview
@Composable
private fun BuySubscriptionButtonPreviewDisabled() {
    // The second value of the result is passed as the gradient start and the first as the end.
    // Every preview keeps this order, so changing it in one preview alone would make that
    // preview's gradient differ from the rest.
    val colors = getButtonBackgroundColors(1)
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {},
        isEnabled = false,
        isLoading = false,
        buttonText = "Попробовать 30 дней бесплатно",
        buttonColorStart = colors.second,
        buttonColorEnd = colors.first,
    )
}

/**
 * Enabled and loading together, for checking the loading state on an active button.
 */
@Preview
@Composable
private fun BuySubscriptionButtonPreviewAnimated() {
    val colors = getButtonBackgroundColors(1)
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {},
        isEnabled = true,
        isLoading = true,
        buttonText = "Попробовать 30 дней бесплатно",
        buttonColorStart = colors.second,
        buttonColorEnd = colors.first,
    )
}

/**
 * This and the following previews are all disabled and loading. They differ only in the period
 * passed to getButtonBackgroundColors and in the button text.
 */
@Preview
@Composable
private fun BuySubscriptionButtonPreview1Month() {
    val colors = getButtonBackgroundColors(1)
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {},
        isEnabled = false,
        isLoading = true,
        buttonText = "Попробовать 30 дней бесплатно",
        buttonColorStart = colors.second,
        buttonColorEnd = colors.first,
    )
}

@Preview
@Composable
private fun BuySubscriptionButtonPreview3Month() {
    val colors = getButtonBackgroundColors(3)
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {},
        isEnabled = false,
        isLoading = true,
        buttonText = "Оформить за 299 ₽",
        buttonColorStart = colors.second,
        buttonColorEnd = colors.first,
    )
}

@Preview
@Composable
private fun BuySubscriptionButtonPreview6Month() {
    val colors = getButtonBackgroundColors(6)
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {},
        isEnabled = false,
        isLoading = true,
        buttonText = "Оформить за 1345 ₽",
        buttonColorStart = colors.second,
        buttonColorEnd = colors.first,
    )
}

@Preview
@Composable
private fun BuySubscriptionButtonPreview12Month() {
    val colors = getButtonBackgroundColors(12)
    MoreGradientButton(
        modifier = Modifier.size(328.dp, 44.dp),
        onClickAction = {},
        isEnabled = false,
        isLoading = true,
        buttonText = "Оформить за 2330 ₽",
        buttonColorStart = colors.second,
        buttonColorEnd = colors.first,
    )
}
