/*
 * Registers a single shared TracksApi that is built by an authenticated Retrofit instance.
 */
package ru.lorveren.moretv.tracks.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.tracks.data.api.TracksApi

val trackNetworkModule = module {
    single<TracksApi> {
        // Lookup fails at resolution time unless a Retrofit is registered under exactly this
        // qualifier name.
        get<Retrofit>(qualifier = named("RETROFIT_WITH_AUTH")).create(TracksApi::class.java)
    }
}
