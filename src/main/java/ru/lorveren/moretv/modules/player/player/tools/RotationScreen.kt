/*
 * A closed set of screen singletons, each carrying its own string key in uniqueName.
 */
package ru.lorveren.moretv.modules.player.player.tools

sealed class RotationScreen(
    val uniqueName: String
) {

    object Root : RotationScreen("root")
    object Onboarding : RotationScreen("onboarding")
    object Splash : RotationScreen("splash")
    object AdPaywall : RotationScreen("ad_paywall")
}
