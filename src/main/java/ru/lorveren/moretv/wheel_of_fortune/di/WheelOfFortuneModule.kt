/*
 * Combines the view-model and use-case Koin modules into one module to load.
 */
package ru.lorveren.moretv.wheel_of_fortune.di

import org.koin.dsl.module

val wheelOfFortuneModule = module {
    includes(
        wheelOfFortuneViewModelModule,
        wheelOfFortuneUseCaseModule
    )
}
