/*
 * Combines the data source, network, repository and view model modules so that a single load
 * registers them all.
 */
package ru.lorveren.moretv.modules.compilation.di

import org.koin.dsl.module

val projectCollectionModule = module {
    includes(
        projectCollectionDataSourceModule,
        projectCollectionNetworkModule,
        projectCollectionRepositoryModule,
        projectCollectionViewModelModule
    )
}
