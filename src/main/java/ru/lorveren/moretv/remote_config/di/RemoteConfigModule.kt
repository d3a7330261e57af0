/*
 * Registers with Koin one shared RemoteConfigRepositoryImpl, built from two dependencies resolved
 * by type, and exposes it as RemoteConfigRepository.
 */
package ru.lorveren.moretv.remote_config.di

import org.koin.dsl.bind
import org.koin.dsl.module

import ru.lorveren.moretv.remote_config.data.RemoteConfigRepositoryImpl
import ru.lorveren.moretv.remote_config.domain.RemoteConfigRepository

val remoteConfigModule = module {
    single {
        RemoteConfigRepositoryImpl(
            get(),
            get()
        )
    } bind RemoteConfigRepository::class
}
