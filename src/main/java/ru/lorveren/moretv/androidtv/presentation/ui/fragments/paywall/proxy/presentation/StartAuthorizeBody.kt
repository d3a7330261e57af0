package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.register_login.ui.RegisterFlowBone

/**
 * Actions to authorize the user
 */
internal fun ProxyPaywallViewModel.startAuthorizeBody() =
    hostBone.show(RegisterFlowBone())
