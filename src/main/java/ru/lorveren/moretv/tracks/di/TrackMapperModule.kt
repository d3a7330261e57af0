/*
 * Declares the season and track mappers as Koin singletons, so each is created once on first
 * lookup and then shared.
 */
package ru.lorveren.moretv.tracks.di

import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.tracks.data.mappers.seasons.SeasonInfoMapper
import ru.lorveren.moretv.tracks.data.mappers.seasons.SeasonMapper
import ru.lorveren.moretv.tracks.data.mappers.tracks.QueryParamsMapper
import ru.lorveren.moretv.tracks.data.mappers.tracks.TrackMapper
import ru.lorveren.moretv.tracks.data.mappers.tracks.TrackViewMapper
import ru.lorveren.moretv.tracks.data.mappers.tracks.TrackVodMapper

/**
 * Koin mappers module
 */
val trackMapperModule: Module = module {
    single { SeasonInfoMapper() }
    single { SeasonMapper(get()) }
    single { QueryParamsMapper() }
    // Each get() is resolved by parameter type, so every type TrackMapper's constructor needs must
    // be defined in a loaded module, or creating it fails.
    single {
        TrackMapper(
            get(),
            get(),
            get()
        )
    }
    single { TrackVodMapper(get()) }
    single { TrackViewMapper() }
}
