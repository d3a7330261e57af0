/*
 * Registers the Koin bindings for the lucky feature's presentation layer. It currently holds a
 * single binding, which builds LuckyViewModel.
 */
package ru.lorveren.moretv.im_lucky.di

import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.im_lucky.domain.usecase.GetProjectsWidgetUseCase
import ru.lorveren.moretv.im_lucky.presentation.LuckyFragmentBone
import ru.lorveren.moretv.im_lucky.presentation.LuckyViewModel
import ru.lorveren.moretv.project_module.project_api.domain.interactor.TrackFullInfoInteractor
import ru.lorveren.moretv.router.BoneRouter

val viewModelModule = module{

    // A factory creates a new LuckyViewModel on every request. Each of its five dependencies is
    // resolved from the Koin graph at that moment, so each must be declared in a loaded module.
    factory {
        LuckyViewModel(
            get<LuckyFragmentBone>(),
            get<BoneRouter>(),
            get<GetProjectsWidgetUseCase>(),
            get<TrackFullInfoInteractor>(),
            get<AnalyticService>()
        )
    }
}
