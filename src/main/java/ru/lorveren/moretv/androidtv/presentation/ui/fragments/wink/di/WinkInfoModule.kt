/*
 * Combines the Wink info view-model and use-case Koin modules so callers register one module.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.di

import org.koin.dsl.module

val winkInfoModule = module {

    includes(winkInfoOnProfileViewModelModule, winkInfoUseCaseModule)
}
