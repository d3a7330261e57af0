/*
 * Koin module that registers ProjectSeriesViewModel through viewModelOf, which builds it from its
 * constructor with dependencies resolved by Koin.
 */
package ru.lorveren.moretv.project_series.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.project_series.presentation.projectSeriesScreen.ProjectSeriesViewModel

val viewModelModule = module {
    viewModelOf(::ProjectSeriesViewModel)
}
