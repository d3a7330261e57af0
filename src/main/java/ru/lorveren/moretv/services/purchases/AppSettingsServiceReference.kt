package ru.lorveren.moretv.services.purchases

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService

// Type token used to look up AppSettingsService in the DI container
private class AppSettingsServiceReference: TypeReference<AppSettingsService>()
