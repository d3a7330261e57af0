/*
 * Koin module that creates the API from the Retrofit instance registered under the
 * "RETROFIT_WITH_AUTH" qualifier, as a single instance.
 */
package ru.lorveren.moretv.new_offer.di

import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.new_offer.data.api.NewOfferApi

val newOfferNetworkModule: Module = module {
    single<NewOfferApi> { get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(NewOfferApi::class.java) }
}
