/*
 * Provides one CastApi, created once from the Retrofit bound under the RETROFIT_WITH_AUTH
 * qualifier.
 */
package ru.lorveren.moretv.cast.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.cast.data.api.CastApi

val networkModule = module {
    single {
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(CastApi::class.java)
    }
}
