/*
 * Kodein type token that keeps the full PreferencesStorageRepository type available at runtime.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class PreferencesStorageRepositoryRef : TypeReference<PreferencesStorageRepository>()
