/*
 * Koin module declaring the project page view models as factories, so each request builds a new
 * instance, taking caller-supplied values from parametersOf and the rest from the container.
 */
package ru.lorveren.moretv.projectpage.di

import android.app.Application
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.ImpressionsType
import ru.lorveren.moretv.projectpage.ui.impressionDialog.ImpressionViewModel
import ru.lorveren.moretv.projectpage.ui.projectCover.ProjectCoverViewModel
import ru.lorveren.moretv.projectpage.ui.projectDescription.ProjectDescriptionViewModel
import ru.lorveren.moretv.projectpage.ui.projectPage.ProjectPageViewModel
import ru.lorveren.moretv.router.BoneRouter

val projectPageViewModelModule = module {
    // The caller must supply the id through parametersOf, or resolution fails.
    factory { (id: Int) -> ProjectPageViewModel(id, get()) }
    factory { (projectItemId: Int) ->
        ProjectDescriptionViewModel(
            projectItemId, get(), get<Application>()
        )
    }
    factory { (id: Int) ->
        ProjectCoverViewModel(id, get(), get<Application>(), get<AnalyticService>(), get<BoneRouter>())
    }
    // Parameters are read by position, so callers must pass the id, the impressions type and the
    // flag in exactly this order.
    factory { (id: Int, type: ImpressionsType, isThanksMessage: Boolean) ->
        ImpressionViewModel(
            id, type, isThanksMessage, get(), get()
        )
    }
}
