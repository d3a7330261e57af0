/*
 * Bundles the person feature's four Koin modules so they load as one.
 */
package ru.lorveren.moretv.person.di

import org.koin.dsl.module

val personModules = module {
    includes(
        viewModelModule,
        networkModule,
        useCaseModule,
        repositoryModule
    )
}
