/*
 * Registers FiltersHolder, ClearFilters and ParseReleaseYears as Koin singletons; singleOf fills
 * each constructor from the container, so every injection point receives the same FiltersHolder
 * instance.
 */
package ru.lorveren.moretv.mobilesearch.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.mobilesearch.data.local.FiltersHolder
import ru.lorveren.moretv.mobilesearch.domain.use_case.ClearFilters
import ru.lorveren.moretv.mobilesearch.domain.use_case.ParseReleaseYears

val filteredProjectsUseCaseModule: Module = module {

    singleOf(::FiltersHolder)

    singleOf(::ClearFilters)

    singleOf(::ParseReleaseYears)
}
