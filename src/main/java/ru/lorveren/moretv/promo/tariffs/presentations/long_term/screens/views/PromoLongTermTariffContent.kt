/*
 * Shows a long-term promo tariff offer as a full-screen dimmed overlay, picking a tablet or mobile
 * card by device type and pinning it to the bottom center. The caller owns the loading flag, the
 * tariff data and both callbacks, which pass straight through to the chosen card. Two preview
 * functions render each card with fixed sample data.
 */
package ru.lorveren.moretv.promo.tariffs.presentations.long_term.screens.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.core_compose.ui.theme.blackTransparent75
import ru.lorveren.moretv.promo.tariffs.R
import ru.lorveren.moretv.promo.tariffs.data.models.PromoLongTariff

/**
 * Holds no state of its own: it recomposes when isLoading or the tariff changes, and it only
 * forwards onClickBuy and onClickClose.
 */
@Composable
fun PromoLongTermTariffContent(
    isLoading: Boolean,
    promoLongTariff: PromoLongTariff,
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit
) {
    // The empty no-ripple click handler makes the dimmed background consume taps, so touches
    // outside the card do nothing and never reach content beneath the overlay.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = blackTransparent75)
            .noRippleClickable { },
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is applied after width, so it eats into the 520.dp tablet card and leaves 488.dp
        // for content, while the phone card spans the full width minus 32.dp.
        if (isTablet()) {
            PromoLongTermTariffTablet(
                modifier = Modifier
                    .width(520.dp)
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                isLoading = isLoading,
                promoLongTariffs = promoLongTariff,
                onClickBuy = onClickBuy,
                onClickClose = onClickClose
            )
        } else {
            PromoLongTermTariffMobile(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
                isLoading = isLoading,
                promoLongTariffs = promoLongTariff,
                onClickBuy = onClickBuy,
                onClickClose = onClickClose
            )
        }
    }
}

/**
 * composed gives each use its own remembered interaction source, and a null indication drops the
 * ripple; the click lambda is rebuilt only when onClick changes.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit) = composed(
    factory = {
        @Suppress("AvoidComposedAsKeyword")
        val interactionSource = remember { MutableInteractionSource() }

        clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = remember(onClick) { { onClick() } }
        )
    }
)

//region preview
@Composable
fun PromoLongTermTariffScreenMobilePreview() {
    // Mirrors the phone branch with loading off and no-op callbacks, but without the tap-absorbing
    // modifier.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackTransparent75),
        contentAlignment = Alignment.TopStart
    ) {
        PromoLongTermTariffMobile(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 40.dp),
            isLoading = false,
            promoLongTariffs = PromoLongTariff(
                title = "Целый год со скидкой 40% \uD83D\uDD25",
                imageResourceId = R.drawable.mobile_pricing_offer_40,
                buttonText = "Оформить подписку"
            ),
            onClickBuy = {},
            onClickClose = {}
        )
    }
}

@Composable
fun PromoLongTermTariffScreenTabletPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(blackTransparent75),
        contentAlignment = Alignment.TopStart
    ) {
        // Unlike the real tablet branch, this preview uses 60.dp of bottom padding.
        PromoLongTermTariffTablet(
            modifier = Modifier
                .width(520.dp)
                .align(Alignment.BottomCenter)
                .padding(start = 16.dp, end = 16.dp, bottom = 60.dp),
            isLoading = false,
            promoLongTariffs = PromoLongTariff(
                title = "Целый год со скидкой 40% \uD83D\uDD25",
                imageResourceId = R.drawable.tablet_pricing_offer_40,
                buttonText = "Оформить подписку"
            ),
            onClickBuy = {},
            onClickClose = {}
        )
    }
}
//endregion
