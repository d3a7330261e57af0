/*
 * Bundles the view model and use case Koin modules together.
 */
package ru.lorveren.moretv.continuewatching.di

import org.koin.dsl.module

val continueWatchingModules = module(createdAtStart = false) {
    includes(
        viewModelModule,
        useCaseModule
    )
}
