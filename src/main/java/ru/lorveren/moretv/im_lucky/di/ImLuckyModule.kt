/*
 * Groups the five feature modules, so loading imLuckyModule registers all their definitions.
 */
package ru.lorveren.moretv.im_lucky.di

import org.koin.dsl.module

val imLuckyModule = module {
    includes(
        dataSourceModule,
        networkModule,
        repositoryModule,
        useCaseModule,
        viewModelModule
    )
}
