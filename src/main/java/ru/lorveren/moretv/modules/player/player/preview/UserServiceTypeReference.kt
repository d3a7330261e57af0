/*
 * Keeps the UserService generic type at runtime so Kodein can resolve it by reference.
 */
package ru.lorveren.moretv.modules.player.player.preview

import org.kodein.di.TypeReference

import ru.lorveren.moretv.user_api.UserService

internal class UserServiceTypeReference : TypeReference<UserService>()
