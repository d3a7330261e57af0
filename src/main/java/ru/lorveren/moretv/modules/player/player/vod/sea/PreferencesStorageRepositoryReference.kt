package ru.lorveren.moretv.modules.player.player.vod.sea

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

/**
 * Kodein type reference for [PreferencesStorageRepository].
 */
private class PreferencesStorageRepositoryReference : TypeReference<PreferencesStorageRepository>()
