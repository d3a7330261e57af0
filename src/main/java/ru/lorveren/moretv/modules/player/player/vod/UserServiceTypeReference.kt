/*
 * Gives Kodein the full UserService type through this subclass's generic supertype.
 */
package ru.lorveren.moretv.modules.player.player.vod

import org.kodein.di.TypeReference

import ru.lorveren.moretv.user_api.UserService

class UserServiceTypeReference : TypeReference<UserService>()
