/*
 * Renders the Wink paywall by picking one of two layouts, tablet or phone, and passing each of its
 * ten arguments through unchanged, so both layouts receive the same screen data, pending flags and
 * click callbacks.
 */
package ru.lorveren.moretv.paywall.mobile.presentation.new_.contents.wink

import androidx.compose.runtime.Composable
import ru.lorveren.moretv.core_compose.extensions.isTablet
import ru.lorveren.moretv.paywall.mobile.domain.models.wink.WinkScreenInfo

@Composable
fun WinkPaywallScreen(
    screenInfo: WinkScreenInfo,
    playAnimation: Boolean,
    buyPending: Boolean,
    restorePending: Boolean,
    onClickBack: () -> Unit,
    onClickAgreement: () -> Unit,
    onClickPrivacy: () -> Unit,
    onClickWink: () -> Unit,
    onClickMore: () -> Unit,
    onClickRestore: () -> Unit
) {
    // The result of isTablet alone decides the layout, and any parameter added here has to be
    // forwarded in both branches to keep them in step.
    if (isTablet()) {
        WinkPaywallTabletContent(
            screenInfo = screenInfo,
            playAnimation = playAnimation,
            buyPending = buyPending,
            restorePending = restorePending,
            onClickBack = onClickBack,
            onClickAgreement = onClickAgreement,
            onClickPrivacy = onClickPrivacy,
            onClickWink = onClickWink,
            onClickMore = onClickMore,
            onClickRestore = onClickRestore
        )
    } else {
        // Every case where isTablet returns false gets the phone layout with identical arguments.
        WinkPaywallMobileContent(
            screenInfo = screenInfo,
            playAnimation = playAnimation,
            buyPending = buyPending,
            restorePending = restorePending,
            onClickBack = onClickBack,
            onClickAgreement = onClickAgreement,
            onClickPrivacy = onClickPrivacy,
            onClickWink = onClickWink,
            onClickMore = onClickMore,
            onClickRestore = onClickRestore
        )
    }
}
