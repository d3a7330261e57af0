/*
 * Koin module that bundles this feature's network, repository, use-case and view-model modules
 * into one.
 */
package ru.lorveren.moretv.new_offer.di

import org.koin.dsl.module

val newOfferModule = module {
    includes(
        newOfferNetworkModule,
        newOfferRepositoryModule,
        newOfferUseCaseModule,
        newOfferViewModelModule,
    )
}
