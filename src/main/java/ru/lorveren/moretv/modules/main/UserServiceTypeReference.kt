/*
 * Kodein type token that retains UserService as a runtime type argument.
 */
package ru.lorveren.moretv.modules.main

import org.kodein.di.TypeReference

import ru.lorveren.moretv.user_api.UserService

internal class UserServiceTypeReference : TypeReference<UserService>()
