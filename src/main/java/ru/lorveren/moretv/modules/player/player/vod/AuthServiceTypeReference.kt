/*
 * Gives Kodein the full AuthService type through this subclass's generic supertype.
 */
package ru.lorveren.moretv.modules.player.player.vod

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.services.authService.AuthService

class AuthServiceTypeReference : TypeReference<AuthService>()
