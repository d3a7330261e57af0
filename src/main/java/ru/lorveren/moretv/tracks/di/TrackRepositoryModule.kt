/*
 * Registers the seasons and tracks repositories as singletons, each exposed through its domain
 * interface.
 */
package ru.lorveren.moretv.tracks.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.tracks.data.repositories.SeasonsRepositoryImpl
import ru.lorveren.moretv.tracks.data.repositories.TracksRepositoryImpl
import ru.lorveren.moretv.tracks.domain.repositories.SeasonsRepository
import ru.lorveren.moretv.tracks.domain.repositories.TracksRepository

val trackRepositoryModule = module {
    // Each get() resolves a constructor argument by its parameter type; bind lets the same
    // instance be injected as SeasonsRepository or as the implementation class.
    single { SeasonsRepositoryImpl(get(), get(), get()) } bind SeasonsRepository::class

    single { TracksRepositoryImpl(get(), get()) } bind TracksRepository::class
}
