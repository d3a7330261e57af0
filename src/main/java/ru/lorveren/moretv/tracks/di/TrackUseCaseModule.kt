/*
 * Registers the track and season use cases with Koin so that other code can obtain them through
 * dependency injection.
 */
package ru.lorveren.moretv.tracks.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonTracksFromCacheUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsFromCacheUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.seasons.GetProjectSeasonsUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetCurrentTrackUseCase
import ru.lorveren.moretv.tracks.domain.use_cases.tracks.GetTrackInfoUseCase

/**
 * Each factoryOf entry builds a new instance on every request and fills its constructor parameters
 * from Koin, so those dependencies must be declared in a module loaded alongside this one.
 */
val trackUseCaseModule = module {
    factoryOf(::GetCurrentTrackUseCase)
    factoryOf(::GetTrackInfoUseCase)
    factoryOf(::GetProjectSeasonUseCase)
    factoryOf(::GetProjectSeasonsTrackUseCase)
    factoryOf(::GetProjectSeasonsUseCase)
    factoryOf(::GetProjectSeasonsFromCacheUseCase)
    factoryOf(::GetProjectSeasonTracksFromCacheUseCase)
}
