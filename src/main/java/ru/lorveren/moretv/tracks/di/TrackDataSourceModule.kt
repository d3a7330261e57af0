/*
 * Registers the tracks and seasons data source implementations with Koin so other code can request
 * them through their domain interfaces.
 */
package ru.lorveren.moretv.tracks.di

import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.tracks.data.data_sources.SeasonsDataSourceImpl
import ru.lorveren.moretv.tracks.data.data_sources.TracksDataSourceImpl
import ru.lorveren.moretv.tracks.domain.data_sources.SeasonsDataSource
import ru.lorveren.moretv.tracks.domain.data_sources.TracksDataSource

/**
 * Koin data source module: registers data source components
 */
val trackDataSourceModule: Module = module {
    // factory builds a new instance on every lookup; get() resolves the constructor argument from
    // whichever loaded module provides that type.
    factory { TracksDataSourceImpl(get()) } bind TracksDataSource::class
    factory { SeasonsDataSourceImpl(get()) } bind SeasonsDataSource::class
}
