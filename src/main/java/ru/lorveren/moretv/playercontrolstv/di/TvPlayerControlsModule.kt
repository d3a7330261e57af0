/*
 * Koin module that registers one shared PlayerControlsHelperImpl, created from its constructor
 * reference and resolved through the PlayerControlsHelper interface.
 */
package ru.lorveren.moretv.playercontrolstv.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module

import ru.lorveren.moretv.playercontrolstv.presentation.PlayerControlsHelper
import ru.lorveren.moretv.playercontrolstv.presentation.PlayerControlsHelperImpl

val tvPlayerControlsModule = module {
    singleOf(::PlayerControlsHelperImpl) bind PlayerControlsHelper::class
}
