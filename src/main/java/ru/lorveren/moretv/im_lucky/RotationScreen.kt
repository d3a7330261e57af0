/*
 * Named screens whose uniqueName keys the cached RotationController instances.
 */
package ru.lorveren.moretv.im_lucky

sealed class RotationScreen(val uniqueName: String) {
    object Root : RotationScreen("root")
    object Splash : RotationScreen("splash")
    object Onboarding : RotationScreen("onboarding")
    object AdPaywall : RotationScreen("ad_paywall")
}
