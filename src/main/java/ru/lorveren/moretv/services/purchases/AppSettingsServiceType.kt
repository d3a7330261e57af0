/*
 * A Kodein type token that carries the generic AppSettingsService type for dependency lookups.
 */
package ru.lorveren.moretv.services.purchases

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class AppSettingsServiceType : TypeReference<AppSettingsService>()
