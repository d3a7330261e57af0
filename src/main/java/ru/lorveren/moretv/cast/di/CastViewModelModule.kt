/*
 * Koin definition for the cast screen's view model, passing in its host Bone, router, analytics,
 * use case and saved state.
 */
package ru.lorveren.moretv.cast.di

import androidx.lifecycle.SavedStateHandle
import org.koin.dsl.module
import pro.horovodovodo4ka.bones.Bone
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.cast.domain.use_case.GetCastUseCase
import ru.lorveren.moretv.cast.presentation.castScreen.CastViewModel
import ru.lorveren.moretv.router.BoneRouter

val castViewModelModule = module {
    // factory builds a new CastViewModel on each request, so every dependency must be resolvable
    // where it is requested.
    factory {
        CastViewModel(
            hostBone = get<Bone>(),
            boneRouter = get<BoneRouter>(),
            analyticService = get<AnalyticService>(),
            getCastUseCase = get<GetCastUseCase>(),
            handle = get<SavedStateHandle>()
        )
    }
}
