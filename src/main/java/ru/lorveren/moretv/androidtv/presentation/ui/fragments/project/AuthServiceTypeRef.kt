package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.authService.AuthService

// Keeps the generic type at runtime for Kodein lookups
class AuthServiceTypeRef : TypeReference<AuthService>()
