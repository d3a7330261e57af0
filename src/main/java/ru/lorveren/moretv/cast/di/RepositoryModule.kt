/*
 * Registers the cast repository with Koin: one shared CastRepositoryImpl instance is created and
 * injected wherever CastRepository is requested.
 */
package ru.lorveren.moretv.cast.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.cast.data.repository.CastRepositoryImpl
import ru.lorveren.moretv.cast.domain.CastRepository

val repositoryModule = module {

    singleOf(::CastRepositoryImpl) bind CastRepository::class
}
