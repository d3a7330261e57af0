/*
 * Koin module that registers each filter use case as a single shared instance, with constructor
 * arguments resolved from other loaded modules.
 */
package ru.lorveren.moretv.mobilesearch.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.mobilesearch.domain.use_case.ApplyFilters
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetActiveFilters
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilteredProjectsCount
import ru.lorveren.moretv.mobilesearch.domain.use_case.GetFilters

val mobileSearchUseCaseModule = module {
    // Each use case is looked up by its own class; bind names that same class, so no interface
    // type is exposed.
    singleOf(::GetFilters) bind GetFilters::class
    singleOf(::ApplyFilters) bind ApplyFilters::class
    singleOf(::GetActiveFilters) bind GetActiveFilters::class
    singleOf(::GetFilteredProjectsCount) bind GetFilteredProjectsCount::class
}
