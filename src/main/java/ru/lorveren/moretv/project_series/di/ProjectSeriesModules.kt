/*
 * Koin module for the project series feature that only includes viewModelModule.
 */
package ru.lorveren.moretv.project_series.di

import org.koin.dsl.module

val projectSeriesModules = module {
    includes(viewModelModule)
}
