/*
 * Registers the project use cases with Koin so screens can ask for them by their interface types.
 * Each entry is a factory whose constructor arguments come from get(), which Koin resolves by each
 * parameter's declared type. This module must be loaded together with the modules that define
 * those dependencies, or Koin throws on the first request.
 */
package ru.lorveren.moretv.project.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.project.domain.use_case.AvodWidgetShowUseCase
import ru.lorveren.moretv.project.domain.use_case.ChangeFavoritesUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.ChangeImpressionUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.GetGridUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.GetImpressionUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.GetInFavoritesUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.GetProjectCoverDataUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.GetProjectUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.GetSameProjectsUseCaseImpl
import ru.lorveren.moretv.project.domain.use_case.ObserveAvodWidgetShowUseCase
import ru.lorveren.moretv.project.domain.use_case.WatchedAlongWithProjectUseCaseImpl
import ru.lorveren.moretv.project_module.project_api.domain.useCase.ChangeFavoritesUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.ChangeImpressionUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetGridUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetImpressionUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetInFavoritesUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectCoverDataUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetProjectUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.GetSameProjectsUseCase
import ru.lorveren.moretv.project_module.project_api.domain.useCase.WatchedAlongWithProjectUseCase
import ru.lorveren.moretv.user_api.domain.use_case.GetUserInfoUseCase

val projectUseCaseModule = module {

    // factory builds a new instance on every injection, so no instance is shared between callers;
    // bind also registers it under the interface, so both the interface and the concrete class
    // resolve.
    factory {
        // The two get() calls fill two different constructor parameters, each looked up by its own
        // declared type.
        GetGridUseCaseImpl(get(), get())
    } bind GetGridUseCase::class

    factory {
        GetProjectCoverDataUseCaseImpl(get())
    } bind GetProjectCoverDataUseCase::class

    factory {
        GetProjectUseCaseImpl(get())
    } bind GetProjectUseCase::class

    factory {
        GetSameProjectsUseCaseImpl(get())
    } bind GetSameProjectsUseCase::class

    factory {
        ChangeFavoritesUseCaseImpl(get())
    } bind ChangeFavoritesUseCase::class

    factory {
        GetInFavoritesUseCaseImpl(get())
    } bind GetInFavoritesUseCase::class

    factory {
        ChangeImpressionUseCaseImpl(get())
    } bind ChangeImpressionUseCase::class

    factory {
        GetImpressionUseCaseImpl(get())
    } bind GetImpressionUseCase::class

    // This one has no bind, so it resolves only by its concrete class GetUserInfoUseCase.
    factory {
        GetUserInfoUseCase(get(), get())
    }

    factory {
        WatchedAlongWithProjectUseCaseImpl(get())
    } bind WatchedAlongWithProjectUseCase::class

    // The named arguments make each get() resolve the type of that parameter; this use case is
    // registered only by its concrete class.
    factory {
        AvodWidgetShowUseCase(
            application = get(),
            preferencesStorageRepository = get(),
            purchaseService = get()
        )
    }
    // This takes the same three dependencies as the entry above but is a separate definition, so
    // each has its own instance.
    factory {
        ObserveAvodWidgetShowUseCase(
            application = get(),
            preferencesStorageRepository = get(),
            purchaseService = get()
        )
    }
}
