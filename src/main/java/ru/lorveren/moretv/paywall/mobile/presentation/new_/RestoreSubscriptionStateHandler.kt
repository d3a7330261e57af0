package ru.lorveren.moretv.paywall.mobile.presentation.new_

import ru.lorveren.moretv.paywall.common.states.RestoreSubscriptionState
import ru.lorveren.moretv.router.Screen

internal suspend fun PaywallViewModel.handleRestoreSubscriptionState(restoreState: RestoreSubscriptionState) {
    // Only Undefine clears the restore loading flag. NoSubscription shows the dialog but leaves
    // that flag as it is.
    when(restoreState) {
        is RestoreSubscriptionState.AuthStepStart -> {
            _showRestoreButtonLoadingState.emit(true)
            // The buy flow sets this same loginStart flag.
            loginStart = true
            boneRouter.navigateTo(hostBone, Screen.LoginScreen(needChooseProfile = true))
            restoreSubscriptionInteractor.loginWait()
        }
        is RestoreSubscriptionState.NoSubscription -> _showSubscriptionNotFoundDialogState.emit(true)
        is RestoreSubscriptionState.Undefine -> _showRestoreButtonLoadingState.emit(false)
        else -> Unit
    }
}
