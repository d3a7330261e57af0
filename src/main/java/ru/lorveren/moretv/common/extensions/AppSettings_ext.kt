/*
 * Exposes typed app settings on AppSettingsService. Each property reads through its int, bool or
 * string lookup under a fixed private key and falls back to a default when nothing is stored. Each
 * property writes through set(value, key). The launch counter can change only through
 * incrementLaunchCount and releaseLaunchCount, and together with isPaywallShown it decides
 * canShowPaywall.
 */
package ru.lorveren.moretv.common.extensions

import org.joda.time.DateTime
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

private const val launchCountValue = "launchCount"

fun AppSettingsService.incrementLaunchCount() {
    launchCount += 1
}

fun AppSettingsService.releaseLaunchCount() {
    launchCount = 0
}

/**
 * True only from the second counted launch on while the paywall flag is unset; for example, after
 * two increments the count is 2 and this returns true until isPaywallShown is set or the count is
 * reset to 0.
 */
fun AppSettingsService.canShowPaywall(): Boolean {
    return launchCount > 1 && !isPaywallShown
}

var AppSettingsService.launchCount: Int
    get() {
        return int(launchCountValue) ?: 0
    }
    private set(value) {
        set(value, launchCountValue)
    }

var AppSettingsService.isPaywallShown: Boolean
    get() {
        return bool(showPaywallKey) ?: false
    }
    set(value) {
        set(value, showPaywallKey)
    }

var AppSettingsService.openChannel: Int
    get() {
        // -1 means no channel has been stored.
        return int(openChannelDeeplink) ?: -1
    }
    set(value) {
        set(value, openChannelDeeplink)
    }

var AppSettingsService.adRunWillBeAllowed: DateTime?
    get() {
        // The value is stored as toString text, so assigning null saves the text "null", which is
        // mapped back to null here; any other stored text is parsed by the DateTime constructor.
        return string(lastAdRunTimeStampKey)?.takeIf { it != "null" }?.let { DateTime(it) }
    }
    set(value) {
        set(value.toString(), lastAdRunTimeStampKey)
    }

var AppSettingsService.showOnBoarding: Boolean
    get() {
        return bool(onBoardingShow) ?: false
    }
    set(value) {
        set(value, onBoardingShow)
    }

var AppSettingsService.showChooseProjects: Boolean
    get() {
        return bool(chooseProjectsShow) ?: false
    }
    set(value) {
        set(value, chooseProjectsShow)
    }

var AppSettingsService.featuringLastAppVersion: String
    get() = string(featuringLastAppVersionNumber) ?: ""
    set(value) {
        set(value, featuringLastAppVersionNumber)
    }

var AppSettingsService.featuringLastDialogVersion: String
    get() = string(featuringLastDialogVersionNumber) ?: ""
    set(value) {
        set(value, featuringLastDialogVersionNumber)
    }

var AppSettingsService.chosenLikeProjects: String
    get() = string(chosenLikeProjectsIds) ?: ""
    set(value) {
        set(value, chosenLikeProjectsIds)
    }

private const val showPaywallKey = "showOfferKey"
private const val openChannelDeeplink = "openChannel"
private const val lastAdRunTimeStampKey = "lastAdRunTimeStamp"
private const val onBoardingShow = "onBoardingShow"
private const val chooseProjectsShow = "chooseProjectsShow"
private const val featuringLastAppVersionNumber = "featuringLastAppVersionNumber"
private const val featuringLastDialogVersionNumber = "featuringLastDialogVersionNumber"
private const val chosenLikeProjectsIds = "chosenLikeProjectsIds"
