/*
 * Provides the projects widget use case as a Koin singleton.
 */
package ru.lorveren.moretv.im_lucky.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.im_lucky.domain.usecase.GetProjectsWidgetUseCase
import ru.lorveren.moretv.im_lucky.domain.usecase.GetProjectsWidgetUseCaseImpl

val useCaseModule = module {
    // Callers injecting the GetProjectsWidgetUseCase interface receive this single implementation
    // instance.
    singleOf(::GetProjectsWidgetUseCaseImpl) bind GetProjectsWidgetUseCase::class
}
