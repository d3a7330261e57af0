/*
 * Koin bindings for the remove-account data layer. The API is created from the Retrofit instance
 * registered under the RETROFIT_WITH_AUTH qualifier.
 */
package ru.lorveren.moretv.remove_account.di

import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.remove_account.data.remote.RemoveAccountApi
import ru.lorveren.moretv.remove_account.data.repository.RemoveAccountRepositoryImpl
import ru.lorveren.moretv.remove_account.domain.repository.RemoveAccountRepository

val dataModule = module {
    single<RemoveAccountApi> {
        // Resolution fails if no Retrofit is registered under this exact qualifier string.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(RemoveAccountApi::class.java)
    }

    single<RemoveAccountRepositoryImpl> {
        // One shared instance, also served for RemoveAccountRepository requests.
        RemoveAccountRepositoryImpl(get(), get(), get())
    } bind RemoveAccountRepository::class
}
