package ru.lorveren.moretv.androidtv.presentation.ui.fragments.project

import org.kodein.di.TypeReference
import ru.lorveren.moretv.user_api.UserService

// Keeps the generic type at runtime for Kodein lookups
class UserServiceTypeRef : TypeReference<UserService>()
