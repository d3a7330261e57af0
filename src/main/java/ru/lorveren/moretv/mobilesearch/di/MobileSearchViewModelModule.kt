/*
 * Koin module that registers FiltersHostViewModel, with its constructor arguments resolved from
 * other Koin definitions.
 */
package ru.lorveren.moretv.mobilesearch.di

import ru.lorveren.moretv.mobilesearch.ui.filters.FiltersHostViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

val mobileSearchViewModelModule = module {

    viewModelOf(::FiltersHostViewModel)
}
