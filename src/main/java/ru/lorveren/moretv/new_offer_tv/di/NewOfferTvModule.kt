/*
 * Bundles the feature's four modules so loading this one registers all of them.
 */
package ru.lorveren.moretv.new_offer_tv.di

import org.koin.dsl.module

val newOfferTvModule = module {
    includes(
        newOfferTvNetworkModule,
        newOfferTvRepositoryModule,
        newOfferTvUseCaseModule,
        newOfferTvViewModelModule
    )
}
