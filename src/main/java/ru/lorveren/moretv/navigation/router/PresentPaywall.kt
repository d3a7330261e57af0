package ru.lorveren.moretv.navigation.router

import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallBone

fun DeepLinkRouter.presentPaywall() {
    // Nothing is presented when spine is null, and no error is raised.
    spine?.present(PaywallBone())
}
