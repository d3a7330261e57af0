/*
 * Kodein type token that captures AuthService as a generic TypeReference.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.authService.AuthService

class AuthServiceTypeRef : TypeReference<AuthService>()
