package ru.lorveren.moretv.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.presentation.FavoritesViewModel

val viewModelModule = module {
    // The bone comes from parametersOf; the rest from the loaded modules.
    viewModelOf(::FavoritesViewModel)
}
