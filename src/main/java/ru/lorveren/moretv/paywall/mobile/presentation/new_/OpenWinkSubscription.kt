package ru.lorveren.moretv.paywall.mobile.presentation.new_

import ru.lorveren.moretv.router.Screen

/**
 * No navigation happens while winkPaywallSettingState still holds null.
 */
internal fun PaywallViewModel.openWinkSubscription() {
    preparePaywallInteractor.winkPaywallSettingState.value?.let { winkDeepLink ->
        boneRouter.navigateTo(hostBone, Screen.OpenWink(winkDeepLink.winkUrl))
    }
}
