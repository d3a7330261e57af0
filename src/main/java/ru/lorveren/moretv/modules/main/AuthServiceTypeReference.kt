/*
 * Kodein type token that keeps the AuthService type argument at runtime.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.authService.AuthService

internal class AuthServiceTypeReference : TypeReference<AuthService>()
