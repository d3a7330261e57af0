/*
 * Picks the AVOD paywall layout by device class. The screen data, both loading flags and the six
 * click callbacks pass through unchanged to either the tablet or the mobile content. Nothing is
 * kept here, so the caller owns all the state.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.avod

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.paywall.mobile.domain.models.avod.AvodPaywallScreenInfo

@Composable
internal fun AvodPaywallScreen(
    screenInfo: AvodPaywallScreenInfo,
    isLoadingBuy: Boolean,
    isLoadingRestore: Boolean,
    onClickClose: () -> Unit,
    onClickBuy: () -> Unit,
    onClickRestore: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickAgreement: () -> Unit,
) {
    // isTablet() is read during composition. If its result changes, the other branch is composed
    // and the state held inside the layout being left is dropped.
    if (isTablet()) {
        AvodPaywallTabletContent(
            screenInfo = screenInfo,
            isLoadingBuy = isLoadingBuy,
            isLoadingRestore = isLoadingRestore,
            onClickClose = onClickClose,
            onClickBuy = onClickBuy,
            onClickRestore = onClickRestore,
            onClickPrivacy = onClickPrivacy,
            onClickAgreement = onClickAgreement
        )
    } else {
        AvodPaywallMobileContent(
            screenInfo = screenInfo,
            isLoadingBuy = isLoadingBuy,
            isLoadingRestore = isLoadingRestore,
            onClickClose = onClickClose,
            onClickBuy = onClickBuy,
            onClickRestore = onClickRestore,
            onClickPrivacy = onClickPrivacy,
            onClickAgreement = onClickAgreement
        )
    }
}
