package ru.lorveren.moretv.modules.main

import pro.horovodovodo4ka.bones.extensions.present
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone
import ru.lorveren.moretv.subscription_manager.mobile.presentation.manager.SubscriptionManagerBone

/**
 * With a null closeAction, onClose does nothing here.
 */
internal fun MainBone.presentSubscriptionPaywall(showLongTariffsByDefault: Boolean, closeAction: (() -> Unit)?) {
    // The subscription manager is shown only when the paywall calls openSubscriptionManager, not
    // at presentation.
    present(
        PaywallBone(
            showLongTariffsByDefault = showLongTariffsByDefault,
            openSubscriptionManager = {
                show(SubscriptionManagerBone())
            },
            onClose = {
                closeAction?.invoke()
            }
        )
    )
}
