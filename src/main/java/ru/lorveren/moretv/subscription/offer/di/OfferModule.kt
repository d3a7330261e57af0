/*
 * Koin module that groups the offer use case and view model modules, so including it registers
 * both.
 */
package ru.lorveren.moretv.subscription.offer.di

import org.koin.dsl.module

val subscriptionOfferModule = module {
    includes(offerUseCaseModule, offerViewModelModule)
}
