/*
 * Gives Kodein a concrete TypeReference subclass so AppSettingsService's generic type survives
 * erasure.
 */
package ru.lorveren.moretv.services.purchase

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

internal class AppSettingsServiceTypeReference : TypeReference<AppSettingsService>()
