package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import pro.horovodovodo4ka.bones.extensions.goBack

/**
 * Возврат назад из бона-хоста при уходе с paywall.
 */
internal suspend fun ProxyPaywallViewModel.goBackFromPaywall() {
    // Leaves the host by back navigation rather than closeAfterSuccess.
    hostBone.goBack()
}
