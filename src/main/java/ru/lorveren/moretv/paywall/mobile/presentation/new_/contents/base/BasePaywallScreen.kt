/*
 * Picks a tablet or phone layout for the base paywall and passes every argument through unchanged,
 * so both layouts get the same screen data, pending flags and click callbacks. This function keeps
 * no state: the loading flags and all actions stay with the caller.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.base

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.paywall.mobile.domain.models.base.BasePaywallScreenInfo

@Composable
fun BasePaywallScreen(
    screenInfo: BasePaywallScreenInfo,
    paymentPending: Boolean,
    restorePending: Boolean,
    onClickBuy: () -> Unit,
    onClickLongTariffs: () -> Unit,
    onClickRestore: () -> Unit,
    onClickBack: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit
) {
    // isTablet() is read in this function's body, so the branch is checked again each time this
    // function recomposes. A true result picks the tablet layout; any other result picks the
    // mobile layout.
    if (isTablet()) {
        BasePaywallTabletContent(
            screenInfo = screenInfo,
            paymentPending = paymentPending,
            restorePending = restorePending,
            onClickBuy = onClickBuy,
            onClickLongTariffs = onClickLongTariffs,
            onClickRestore = onClickRestore,
            onClickBack = onClickBack,
            onClickPrivacy = onClickPrivacy,
            onClickAgreement = onClickAgreement
        )
    } else {
        BasePaywallMobileContent(
            screenInfo = screenInfo,
            paymentPending = paymentPending,
            restorePending = restorePending,
            onClickBuy = onClickBuy,
            onClickLongTariffs = onClickLongTariffs,
            onClickRestore = onClickRestore,
            onClickBack = onClickBack,
            onClickPrivacy = onClickPrivacy,
            onClickAgreement = onClickAgreement
        )
    }
}
