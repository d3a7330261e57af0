/*
 * Registers the project page interactor in Koin, filling all eight of its constructor arguments
 * from the container.
 */
package ru.lorveren.moretv.projectpage.di

import org.koin.dsl.module
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.projectpage.domain.GridRepository
import ru.lorveren.moretv.projectpage.domain.interactor.ProjectPageInteractor

val projectPageUseCaseModule = module {
    // single yields one shared instance, built on first request; each untyped get() is resolved by
    // the parameter type it fills.
    single {
        ProjectPageInteractor(
            get<TrackFullInfoRepository>(),
            get<GridRepository>(),
            get(), get<AuthService>(), get(), get(), get(), get()
        )
    }
}
