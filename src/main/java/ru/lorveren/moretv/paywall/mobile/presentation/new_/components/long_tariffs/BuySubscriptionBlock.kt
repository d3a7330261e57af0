/*
 * Draws a paywall purchase card: a dark rounded panel holding a full-width gradient button with a
 * centred line of tariff terms below it. The card keeps no state of its own, so callers supply the
 * enabled, loading and text values and receive taps through onClickAction. Two private previews
 * show the card floating and docked at the bottom.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.components.long_tariffs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ru.lorveren.moretv.core_compose.components.buttons.MoreGradientButton
import ru.lorveren.moretv.core_compose.ui.theme.darkL2
import ru.lorveren.moretv.core_compose.ui.theme.grey8
import ru.lorveren.moretv.core_compose.ui.theme.styreneA
import ru.lorveren.moretv.paywall.mobile.utils.getButtonBackgroundColors

/**
 * isOnBottom changes only the corner shape; every other argument is passed straight to the button
 * or caption.
 */
@Composable
fun BuySubscriptionBlock(
    modifier: Modifier = Modifier,
    onClickAction: () -> Unit,
    buttonIsEnabled: Boolean,
    buttonIsLoading: Boolean,
    buttonText: String,
    buttonStartColor: Color,
    buttonEndColor: Color,
    tariffInfo: String,
    isOnBottom: Boolean,
) {
    // The background is applied before the padding, so the 16.dp inset falls inside the dark
    // panel, not around it. When isOnBottom is true, the bottom corners drop to 0.dp so the card
    // can sit flush against the screen edge, while the top corners stay at 28.dp.
    Column(
        modifier = modifier
            .background(
                color = darkL2,
                shape = RoundedCornerShape(
                    topStart = 28.dp,
                    topEnd = 28.dp,
                    bottomEnd = if (isOnBottom) 0.dp else 28.dp,
                    bottomStart = if (isOnBottom) 0.dp else 28.dp,
                ),
            )
            .padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 16.dp),
    ) {
        // The button fills the card width minus the 32.dp of side padding and has a fixed height
        // of 44.dp.
        MoreGradientButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp),
            buttonText = buttonText,
            onClickAction = onClickAction,
            isEnabled = buttonIsEnabled,
            isLoading = buttonIsLoading,
            buttonColorStart = buttonEndColor,
            buttonColorEnd = buttonStartColor,
        )
        // The 12.dp top padding separates the caption from the button, and the 16.sp line height
        // spaces wrapped lines of the 12.sp text.
        Text(
            text = tariffInfo,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 12.dp),
            color = grey8,
            fontSize = 12.sp,
            fontFamily = styreneA,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        )
    }
}

@Composable
private fun BuySubscriptionBlockPreview() {
    // The gradient pair comes from the shared helper rather than from hard-coded colours.
    val buttonColorsPair = getButtonBackgroundColors(1)
    BuySubscriptionBlock(
        modifier = Modifier.fillMaxWidth(),
        onClickAction = { },
        buttonIsEnabled = true,
        buttonIsLoading = false,
        buttonText = "Попробовать 30 дней бесплатно",
        buttonStartColor = buttonColorsPair.first,
        buttonEndColor = buttonColorsPair.second,
        tariffInfo = "Автопродление можно отменить в любой момент. Оплата раз в месяц",
        isOnBottom = false,
    )
}

/**
 * Same card with isOnBottom set to true, showing the square lower corners.
 */
@Composable
private fun BuySubscriptionBlockPreviewBottom() {
    val buttonColorsPair = getButtonBackgroundColors(3)
    BuySubscriptionBlock(
        modifier = Modifier.fillMaxWidth(),
        onClickAction = { },
        buttonIsEnabled = true,
        buttonIsLoading = false,
        buttonText = "Оформить за 762 ₽",
        buttonStartColor = buttonColorsPair.first,
        buttonEndColor = buttonColorsPair.second,
        tariffInfo = "Автопродление можно отменить в любой момент. Оплата раз в 3 месяца",
        isOnBottom = true,
    )
}
