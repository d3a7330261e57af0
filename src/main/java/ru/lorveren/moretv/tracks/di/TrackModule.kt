/*
 * Combines the mapper, network, repository, data source and use case Koin modules for tracks, so
 * one module loads them all.
 */
package ru.lorveren.moretv.tracks.di

import org.koin.dsl.module

val tracksModule = module {
    includes(
        trackMapperModule,
        trackNetworkModule,
        trackRepositoryModule,
        trackDataSourceModule,
        trackUseCaseModule
    )
}
