/*
 * Combines the network, data, use-case and view-model modules into one loadable module.
 */
package ru.lorveren.moretv.tvscreen.di

import org.koin.dsl.module

val tvScreenModules = module {
    includes(
        tvScreenNetworkModule,
        tvScreenDataModule,
        tvScreenUseCaseModule,
        tvScreenViewModelModule,
    )
}
