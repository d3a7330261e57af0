package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

// Keeps the generic type at runtime for Kodein lookups
class PreferencesStorageRepositoryTypeRef : TypeReference<PreferencesStorageRepository>()
