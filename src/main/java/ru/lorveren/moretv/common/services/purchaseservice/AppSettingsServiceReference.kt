/*
 * Kodein type token for resolving the generic AppSettingsService type.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

internal class AppSettingsServiceReference : TypeReference<AppSettingsService>()
