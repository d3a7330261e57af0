/*
 * Registers the API as one instance built from the Retrofit bound under the RETROFIT_WITH_AUTH
 * name.
 */
package ru.lorveren.moretv.new_offer_tv.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.new_offer_tv.data.api.NewOfferTvApi

val newOfferTvNetworkModule = module {
    single<NewOfferTvApi> { get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(NewOfferTvApi::class.java) }
}
