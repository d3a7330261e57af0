/*
 * Provides a singleton TvScreenApi created from the Retrofit instance registered under the
 * RETROFIT_WITH_AUTH qualifier.
 */
package ru.lorveren.moretv.tvscreen.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.tvscreen.data.api.TvScreenApi

val tvScreenNetworkModule = module {
    single {
        get<Retrofit>(named("RETROFIT_WITH_AUTH"))
            .create(TvScreenApi::class.java)
    }
}
