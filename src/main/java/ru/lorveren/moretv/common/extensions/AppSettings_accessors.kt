/*
 * Getter and setter functions over AppSettingsService's extension properties, each reading or
 * assigning its property in one step. Stored keys and defaults therefore stay those of the
 * properties.
 */
package ru.lorveren.moretv.common.extensions

import org.joda.time.DateTime
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

/*
 * Call forms of the AppSettingsService properties in AppSettings_ext.kt and
 * AppSettings_developer.kt, for the callers that use accessor names.
 */

fun AppSettingsService.getAdRunWillBeAllowed(): DateTime? = adRunWillBeAllowed

fun AppSettingsService.setAdRunWillBeAllowed(value: DateTime?) {
    adRunWillBeAllowed = value
}

fun AppSettingsService.getChosenLikeProjects(): String = chosenLikeProjects

fun AppSettingsService.setChosenLikeProjects(value: String) {
    chosenLikeProjects = value
}

fun AppSettingsService.getOpenChannel(): Int = openChannel

fun AppSettingsService.setOpenChannel(channelId: Int) {
    openChannel = channelId
}

fun AppSettingsService.setPaywallShown(value: Boolean) {
    isPaywallShown = value
}

/**
 * The offer and the paywall share one stored flag.
 */
fun AppSettingsService.setOfferShown(value: Boolean) {
    isPaywallShown = value
}

fun AppSettingsService.setShowOnBoarding(value: Boolean) {
    showOnBoarding = value
}

fun AppSettingsService.setShowChooseProjects(value: Boolean) {
    showChooseProjects = value
}

/**
 * The JvmName setShowChooseProjectsOf keeps this static form apart from the extension above, which
 * has the same JVM signature.
 */
@JvmName("setShowChooseProjectsOf")
fun setShowChooseProjects(appSettingsService: AppSettingsService, value: Boolean) {
    appSettingsService.showChooseProjects = value
}

/**
 * Until a tariff is stored, this returns the name of the first MockTariffs entry.
 */
@JvmName("getUsedTariffOf")
fun getUsedTariff(appSettingsService: AppSettingsService): String = appSettingsService.usedTariff
