/*
 * Routes a purchase of the given product: non-anonymous users go to the processing screen prepared
 * for it, and anonymous users go to the paywall.
 */
package ru.lorveren.moretv.modules.main

import ru.lorveren.moretv.purchase.themap.screens.openProcessingScreenForPrepare
import ru.lorveren.moretv.purchase_api.models.Product
import ru.lorveren.moretv.router.Screen

internal fun MainBone.openWebviewPayment(product: Product) {
    if (!userService.isUserAnonymous()) {
        openProcessingScreenForPrepare(product)
    } else {
        boneRouter
            .navigateTo(this, Screen.PaywallScreen())
    }
}
