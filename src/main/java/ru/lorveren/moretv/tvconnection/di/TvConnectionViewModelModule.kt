/*
 * Declares a Koin module that builds TvConnectionViewModel through Koin's viewModel definition,
 * resolving all five constructor arguments from the container.
 */
package ru.lorveren.moretv.tvconnection.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.tvconnection.domain.TvConnectionUseCase
import ru.lorveren.moretv.tvconnection.presentation.TvConnectionBone
import ru.lorveren.moretv.tvconnection.presentation.TvConnectionViewModel
import ru.lorveren.moretv.user_api.UserService

val tvConnectionViewModelModule: Module = module {
    viewModel {
        // Each get call needs a matching definition in the loaded modules, such as the
        // TvConnectionUseCase factory, and the argument order must follow the constructor.
        TvConnectionViewModel(
            get<TvConnectionBone>(),
            get<TvConnectionUseCase>(),
            get<BoneRouter>(),
            get<AnalyticService>(),
            get<UserService>()
        )
    }
}
