/*
 * Registers NewOfferTvViewModel in a Koin module so Koin builds it with injected constructor
 * arguments.
 */
package ru.lorveren.moretv.new_offer_tv.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.new_offer_tv.presentation.NewOfferTvViewModel

val newOfferTvViewModelModule = module {
    viewModelOf(::NewOfferTvViewModel)
}
