package ru.lorveren.moretv.di

import org.koin.dsl.module

/**
 * Инициализация модулей Favorites в DI.
 */
val favoritesModules = module {
    // Loading this module also loads all three included modules, so only it needs registering.
    includes(dataModule, useCaseModule, viewModelModule)
}
