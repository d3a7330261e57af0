/*
 * Captures AuthService as a Kodein TypeReference for generic type-keyed lookups.
 */
package ru.lorveren.moretv.modules.app

import org.kodein.di.TypeReference
import ru.lorveren.moretv.common.services.authService.AuthService

class AuthServiceTypeReference : TypeReference<AuthService>()
