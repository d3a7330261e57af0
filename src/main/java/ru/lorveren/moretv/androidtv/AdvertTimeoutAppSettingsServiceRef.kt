/*
 * Kodein type token for AppSettingsService, passed when AdvertTimeoutControllerProvider resolves
 * its settings dependency.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class AdvertTimeoutAppSettingsServiceRef : TypeReference<AppSettingsService>()
