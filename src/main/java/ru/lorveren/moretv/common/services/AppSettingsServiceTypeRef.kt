/*
 * Serves as a Kodein type token for AppSettingsService, captured through this subclass's generic
 * supertype.
 */
package ru.lorveren.moretv.common.services

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

class AppSettingsServiceTypeRef : TypeReference<AppSettingsService>()
