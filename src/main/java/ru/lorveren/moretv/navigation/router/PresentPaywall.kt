/*
 * Presents a new paywall over the router's spine, or does nothing when spine is null.
 */
package ru.lorveren.moretv.navigation.router

import pro.horovodovodo4ka.bones.extensions.present
import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone

fun DeepLinkRouter.presentPaywall() {
    spine?.present(PaywallBone())
}
