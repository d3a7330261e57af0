package ru.lorveren.moretv.common.player

import org.kodein.di.TypeReference

import ru.lorveren.moretv.common.player.controllers.AdvertTimeoutController

/*
    Special type for dependency injection
 */

class SpecialAdvertTimeoutControllerType : TypeReference<AdvertTimeoutController>()
