package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.presentation

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.linkingcardtv.ui.CardInputFlowBone

/**
 * Actions to buy subscription
 */
internal fun ProxyPaywallViewModel.startBuySubscriptionBody() =
    hostBone.present(CardInputFlowBone())
