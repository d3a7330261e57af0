/*
 * Bundles the cast feature's Koin modules so they are registered together.
 */
package ru.lorveren.moretv.cast.di

import org.koin.dsl.module

val castModules = module {
    includes(
        castViewModelModule,
        networkModule,
        useCaseModule,
        repositoryModule,
    )
}
