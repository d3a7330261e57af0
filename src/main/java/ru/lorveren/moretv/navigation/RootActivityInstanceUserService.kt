/*
 * Subclassing Kodein's TypeReference records UserService as its type argument for lookups.
 */
package ru.lorveren.moretv.navigation

import org.kodein.di.TypeReference
import ru.lorveren.moretv.user_api.UserService

class RootActivityInstanceUserService : TypeReference<UserService>()
