/*
 * Type key for the AuthService that TracksRepositoryFactory resolves through Kodein.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.authService.AuthService

class TracksRepositoryAuthServiceTypeReference : TypeReference<AuthService>()
