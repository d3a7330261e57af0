package ru.lorveren.moretv.modules.subscription.ui.player

import ru.lorveren.moretv.common.models.WinkPaywallSetting
import ru.lorveren.moretv.router.Screen

class BuyWinkSubscriptionAction(private val viewModel: PlayerPaywallViewModel) {
    suspend fun run() {
        // Nullable cast: with no setting, nothing happens. A non-null value of another type
        // throws.
        val universalSubscription = viewModel.preparePaywallInteractor
            .winkPaywallSettingState.value as WinkPaywallSetting?
        universalSubscription?.let {
            viewModel.boneRouter.navigateTo(
                viewModel.hostBone,
                Screen.OpenWink(it.winkUrl)
            )
        }
    }
}
