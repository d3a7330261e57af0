/*
 * Routes the long tariffs paywall to a tablet or phone layout and passes along the screen data,
 * the selected tariff and the click callbacks. The caller owns the selection: tapping a tariff
 * only calls onClickItem. The new choice appears only once the caller passes it back as
 * selectedTariff.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.long_tariffs

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.LongTariffsScreenInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffInfo
import ru.lorveren.moretv.paywall.mobile.domain.models.longTariffs.TariffSelected

/**
 * selectedTariff may be null and reaches both layouts unchanged as selected. showButtonLoading is
 * passed down as paymentPending.
 */
@Composable
fun LongTariffsPaywallScreen(
    screenInfo: LongTariffsScreenInfo,
    selectedTariff: TariffSelected?,
    showButtonLoading: Boolean,
    onClickBuy: () -> Unit,
    onClickClose: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
    onClickItem: (TariffInfo) -> Unit
) {
    if (isTablet()) {
        LongTariffsPaywallTabletContent(
            onClickBuy = onClickBuy,
            onClickClose = onClickClose,
            onClickPrivacy = onClickPrivacy,
            onClickAgreement = onClickAgreement,
            onClickItem = onClickItem,
            screenInfo = screenInfo,
            selected = selectedTariff,
            paymentPending = showButtonLoading
        )
    } else {
        LongTariffsPaywallMobileContent(
            onClickBuy = onClickBuy,
            onClickClose = onClickClose,
            onClickPrivacy = onClickPrivacy,
            onClickAgreement = onClickAgreement,
            onClickItem = onClickItem,
            screenInfo = screenInfo,
            selected = selectedTariff,
            paymentPending = showButtonLoading
        )
    }
}
