/*
 * Kodein type token that lets the container identify PreferencesStorageRepository at runtime
 * despite generic erasure.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class PreferencesStorageRepositoryTypeReference : TypeReference<PreferencesStorageRepository>()
