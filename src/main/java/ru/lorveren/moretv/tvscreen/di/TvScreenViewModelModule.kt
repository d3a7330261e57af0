/*
 * Koin module that builds TvScreenViewModel, resolving its four dependencies from the graph.
 */
package ru.lorveren.moretv.tvscreen.di

import androidx.lifecycle.SavedStateHandle
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.tvscreen.presentation.TvScreenViewModel

val tvScreenViewModelModule = module {
    // Declaring it with viewModel lets Koin scope instances to the ViewModel owner rather than
    // creating a plain factory.
    viewModel {
        TvScreenViewModel(
            get<Bone>(),
            get<BoneRouter>(),
            get<AnalyticService>(),
            get<SavedStateHandle>()
        )
    }
}
