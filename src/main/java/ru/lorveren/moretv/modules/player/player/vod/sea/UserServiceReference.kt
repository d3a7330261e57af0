package ru.lorveren.moretv.modules.player.player.vod.sea

import org.kodein.di.TypeReference

import ru.lorveren.moretv.user_api.UserService

/**
 * Kodein type reference for [UserService].
 */
private class UserServiceReference : TypeReference<UserService>()
