/*
 * Tells Koin how to build the view model by resolving its five constructor dependencies from the
 * container.
 */
package ru.lorveren.moretv.wheel_of_fortune.di

import androidx.lifecycle.SavedStateHandle
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.wheel_of_fortune.domain.PrepareScreenInfoUseCase
import ru.lorveren.moretv.wheel_of_fortune.presentation.WheelOfFortuneBone
import ru.lorveren.moretv.wheel_of_fortune.presentation.WheelOfFortuneViewModel

val wheelOfFortuneViewModelModule = module {
    // A new view model is made per request, and each get() below needs a matching definition in a
    // loaded module, or creation fails.
    factory<WheelOfFortuneViewModel> {
        WheelOfFortuneViewModel(
            get<WheelOfFortuneBone>(),
            get<PrepareScreenInfoUseCase>(),
            get<AnalyticService>(),
            get<BoneRouter>(),
            get<SavedStateHandle>()
        )
    }
}
