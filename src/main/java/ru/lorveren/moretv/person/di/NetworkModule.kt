/*
 * Provides one shared PersonApi, created by the Retrofit instance registered under the
 * RETROFIT_WITH_AUTH qualifier.
 */
package ru.lorveren.moretv.person.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.person.data.api.PersonApi

val networkModule = module {
    single<PersonApi> {
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(PersonApi::class.java)
    }
}
