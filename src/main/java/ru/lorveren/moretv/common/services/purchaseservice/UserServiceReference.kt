/*
 * Kodein TypeReference token capturing the UserService type for lookups.
 */
package ru.lorveren.moretv.common.services.purchaseservice

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.userservice.UserService

class UserServiceReference : TypeReference<UserService>()
