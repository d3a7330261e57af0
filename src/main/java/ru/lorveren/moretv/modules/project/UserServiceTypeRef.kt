/*
 * Kodein type token that captures UserService as a generic TypeReference.
 */
package ru.lorveren.moretv.modules.project

import org.kodein.di.TypeReference

import ru.lorveren.moretv.user_api.UserService

class UserServiceTypeRef : TypeReference<UserService>()
