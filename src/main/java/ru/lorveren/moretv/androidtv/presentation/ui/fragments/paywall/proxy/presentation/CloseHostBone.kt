package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

/**
 * Закрытие бона-хоста после успешного завершения.
 */
internal suspend fun ProxyPaywallViewModel.closeHostBone() {
    // Closes the host as succeeded, unlike the goBack used elsewhere.
    hostBone.closeAfterSuccess()
}
