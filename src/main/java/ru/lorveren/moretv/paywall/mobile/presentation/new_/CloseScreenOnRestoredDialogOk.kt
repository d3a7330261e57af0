package ru.lorveren.moretv.paywall.mobile.presentation.new_

/**
 * Closes the screen the same way as closeScreenOnPurchasesUpdated.
 */
internal fun PaywallViewModel.closeScreenOnRestoredDialogOk() {
    hostBone.closeScreenAfterBuyOrRestore()
}
