/*
 * Makes NewOfferViewModel available through Koin's view model factory.
 */
package ru.lorveren.moretv.new_offer.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.new_offer.presentation.NewOfferViewModel

val newOfferViewModelModule: Module = module {
    viewModel {
        // Each get() is resolved from the container by the type of its constructor parameter, so
        // the four arguments follow constructor order.
        NewOfferViewModel(
            get(),
            get(),
            get(),
            get(),
        )
    }
}
