/*
 * Kodein type token for PreferencesStorageRepository, the first dependency
 * RemoteConfigRepositoryProvider resolves.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class RemoteConfigPreferencesStorageRepositoryRef : TypeReference<PreferencesStorageRepository>()
