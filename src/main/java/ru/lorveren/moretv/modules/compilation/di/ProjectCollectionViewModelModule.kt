/*
 * Declares a Koin module that builds ProjectCollectionViewModel, resolving its constructor
 * parameters from Koin.
 */
package ru.lorveren.moretv.modules.compilation.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.modules.compilation.ProjectCollectionViewModel

val projectCollectionViewModelModule = module {
    viewModelOf(::ProjectCollectionViewModel)
}
