/*
 * Registers the three project view models with Koin. viewModelOf builds each one by constructor
 * reference, so a new constructor parameter needs either a matching binding or a value supplied at
 * the call site.
 */
package ru.lorveren.moretv.project.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.project.presentation.projectDescriptionScreen.ProjectDescriptionViewModel
import ru.lorveren.moretv.project.presentation.projectScreen.ProjectViewModel
import ru.lorveren.moretv.project.presentation.sharing.ProjectShareViewModel

val projectViewModelModule = module {
    // The host bone comes from parametersOf, the SavedStateHandle from the extras.
    viewModelOf(::ProjectViewModel)
    viewModelOf(::ProjectDescriptionViewModel)
    viewModelOf(::ProjectShareViewModel)
}
