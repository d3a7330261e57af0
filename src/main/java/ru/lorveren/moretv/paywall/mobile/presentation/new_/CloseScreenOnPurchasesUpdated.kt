package ru.lorveren.moretv.paywall.mobile.presentation.new_

/**
 * Closes the screen the same way as a confirmed restore.
 */
internal fun PaywallViewModel.closeScreenOnPurchasesUpdated() {
    hostBone.closeScreenAfterBuyOrRestore()
}
