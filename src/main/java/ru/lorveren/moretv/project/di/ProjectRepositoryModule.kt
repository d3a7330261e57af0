/*
 * Declares a Koin module mapping the project feature's repository interfaces to their
 * implementations, plus a ShareManager. Every definition is a factory, so each lookup builds a new
 * instance. Each get() resolves a constructor argument by type from the container at that moment,
 * so those types must be declared in a loaded module.
 */
package ru.lorveren.moretv.project.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.project.data.repository.GridRepositoryImpl
import ru.lorveren.moretv.project.data.repository.ProjectCoverDataRepositoryImpl
import ru.lorveren.moretv.project.data.repository.ProjectRepositoryImpl
import ru.lorveren.moretv.project.data.repository.SameProjectsRepositoryImpl
import ru.lorveren.moretv.project.data.repository.WatchedAlongWithProjectRepositoryImpl
import ru.lorveren.moretv.project.presentation.sharing.ShareManager
import ru.lorveren.moretv.project_module.project_api.data.repository.GridRepository
import ru.lorveren.moretv.project_module.project_api.data.repository.ProjectCoverDataRepository
import ru.lorveren.moretv.project_module.project_api.data.repository.ProjectRepository
import ru.lorveren.moretv.project_module.project_api.data.repository.WatchedAlongWithProjectRepository
import ru.lorveren.moretv.project_module.project_api.domain.data_source.SameProjectsRepository

val projectRepositoryModule = module {

    // Because of bind, code asking for ProjectRepository receives this ProjectRepositoryImpl.
    factory {
        ProjectRepositoryImpl(
            get(),
            get(),
        )
    } bind ProjectRepository::class

    factory {
        // Takes no arguments, so resolving it needs nothing else from the container.
        GridRepositoryImpl()
    } bind GridRepository::class

    factory {
        ProjectCoverDataRepositoryImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    } bind ProjectCoverDataRepository::class

    factory {
        SameProjectsRepositoryImpl(
            get(),
            get(),
        )
    } bind SameProjectsRepository::class

    factory {
        WatchedAlongWithProjectRepositoryImpl(
            get(),
            get(),
        )
    } bind WatchedAlongWithProjectRepository::class

    // With no bind, ShareManager is found only by its own class.
    factory { ShareManager(get(), get()) }
}
