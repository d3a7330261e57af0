package ru.lorveren.moretv.modules.main

import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone

/**
 * With a null closeAction, closing the paywall does nothing more here.
 */
internal fun MainBone.presentSubscriptionPaywall(showLongTariffsByDefault: Boolean, closeAction: (() -> Unit)?) {
    present(
        PaywallBone(
            showLongTariffsByDefault = showLongTariffsByDefault,
            closeAction = {
                closeAction?.invoke()
            }
        )
    )
}
