/*
 * Kodein type token that identifies AppSettingsService for dependency injection lookups.
 */
package ru.lorveren.moretv.common.player

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class SpecialAppSettingsServiceType : TypeReference<AppSettingsService>()
