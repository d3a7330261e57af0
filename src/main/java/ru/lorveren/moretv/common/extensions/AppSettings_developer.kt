package ru.lorveren.moretv.common.extensions

import ru.lorveren.moretv.common.services.purchaseservice.MockTariffs
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

var AppSettingsService.useMockBillingService: Boolean
    get() = bool(useMockBillingServiceKey) ?: false
    set(value) {
        set(value, useMockBillingServiceKey)
    }

/**
 * Name of the MockTariffs entry the mock billing answers with; the first entry until one is chosen.
 */
var AppSettingsService.usedTariff: String
    get() = string(usedTariffKey) ?: MockTariffs.values().first().name
    set(value) {
        set(value, usedTariffKey)
    }

/**
 * App version whose "what's new" was last shown; empty until the first one is recorded.
 */
var AppSettingsService.whatsNewVersion: String
    get() = string(whatsNewVersionKey) ?: ""
    set(value) {
        set(value, whatsNewVersionKey)
    }

private const val useMockBillingServiceKey = "useMockBillingService"
private const val usedTariffKey = "usedTariff"
private const val whatsNewVersionKey = "whatsNewVersion"
