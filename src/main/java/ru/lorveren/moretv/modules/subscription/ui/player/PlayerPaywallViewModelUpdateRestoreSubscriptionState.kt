package ru.lorveren.moretv.modules.subscription.ui.player

import ru.lorveren.moretv.paywall.common.states.RestoreSubscriptionState
import ru.lorveren.moretv.router.Screen

/**
 * Each check is independent and a state matches at most one, so exactly one branch runs, or none
 * for other states.
 */
private suspend fun modifyRestoreSubscriptionState(viewModel: PlayerPaywallViewModel, state: RestoreSubscriptionState) {
    viewModel.takeIf { state is RestoreSubscriptionState.AuthStepStart }?.run {
        // The spinner stays on through login; only Undefine turns it off here.
        _showRestoreButtonLoadingState.emit(true)
        loginStart = true
        boneRouter.navigateTo(viewModel.hostBone, Screen.LoginScreen(isCustomPrimaryColour = true))
        // Runs after navigating, so the login screen is already open while this call suspends.
        restoreSubscriptionInteractor.loginWait()
    }
    viewModel.takeIf { state is RestoreSubscriptionState.NoSubscription }?.run {
        _showSubscriptionNotFoundDialogState.emit(true)
    }
    viewModel.takeIf { state is RestoreSubscriptionState.Undefine }?.run {
        _showRestoreButtonLoadingState.emit(false)
    }
}
