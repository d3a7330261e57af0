/*
 * Registers scrobbling singletons with Koin, namely the Retrofit API, a repository and a service,
 * each created on first lookup.
 */
package ru.lorveren.moretv.beholder.di

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

import retrofit2.Retrofit

import ru.lorveren.moretv.beholder.data.ScrobblingRepositoryImpl
import ru.lorveren.moretv.beholder.data.remote.ScrobblingApiInterface
import ru.lorveren.moretv.beholder.domain.ScrobblingRepository
import ru.lorveren.moretv.beholder.domain.ScrobblingService
import ru.lorveren.moretv.beholder.domain.ScrobblingServiceImpl

val beholderModule = module {
    // Needs a Retrofit registered under this qualifier, or resolution fails.
    single {
        get<Retrofit>(named("RETROFIT_WITH_BEHOLDER")).create(ScrobblingApiInterface::class.java)
    }
    // Also resolvable as ScrobblingRepository through bind, with both constructor arguments
    // resolved by type.
    single {
        ScrobblingRepositoryImpl(
            get(),
            get()
        )
    } bind ScrobblingRepository::class
    single {
        ScrobblingServiceImpl(get())
    } bind ScrobblingService::class
}
