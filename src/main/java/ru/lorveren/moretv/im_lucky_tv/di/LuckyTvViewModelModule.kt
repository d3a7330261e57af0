/*
 * Koin module that tells the container how to build LuckyTvViewModel, pulling each of its five
 * constructor dependencies from the container by type.
 */
package ru.lorveren.moretv.im_lucky_tv.di

import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.im_lucky_tv.domain.useCase.LuckyTvProjectsUseCase
import ru.lorveren.moretv.im_lucky_tv.presentation.LuckyTvBone
import ru.lorveren.moretv.im_lucky_tv.presentation.LuckyTvViewModel
import ru.lorveren.moretv.project_module.project_api.domain.interactor.TrackFullInfoInteractor
import ru.lorveren.moretv.router_tv.BoneTvRouter

val luckyTvViewModelModule = module {

    // factory creates a new view model on every injection, and each get call must match a
    // definition registered in some loaded module.
    factory {
        LuckyTvViewModel(
            get<LuckyTvBone>(),
            get<BoneTvRouter>(),
            get<LuckyTvProjectsUseCase>(),
            get<TrackFullInfoInteractor>(),
            get<AnalyticService>(),
        )
    }
}
