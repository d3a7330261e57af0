/*
 * Combines the Wink shelf use case and view model modules so that one module can be loaded for
 * both.
 */
package ru.lorveren.moretv.wink.shelf.di

import org.koin.dsl.module

val winkShelfModule = module {
    includes(winkShelfUseCaseModule, winkShelfViewModelModule)
}
