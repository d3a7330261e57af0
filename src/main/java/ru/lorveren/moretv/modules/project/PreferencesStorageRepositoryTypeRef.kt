/*
 * Kodein type token capturing PreferencesStorageRepository, so bindings can be resolved by that
 * exact type.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class PreferencesStorageRepositoryTypeRef : TypeReference<PreferencesStorageRepository>()
