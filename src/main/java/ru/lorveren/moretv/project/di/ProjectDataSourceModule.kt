/*
 * Registers three data source implementations in Koin, each bound to its domain interface so that
 * consumers request the interface and receive the implementation.
 */
package ru.lorveren.moretv.project.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.project.data.data_source.ProjectDataSourceImpl
import ru.lorveren.moretv.project.data.data_source.SameProjectDataSourceImpl
import ru.lorveren.moretv.project.data.data_source.WatchedAlongWithProjectDataSourceImpl
import ru.lorveren.moretv.project_module.project_api.domain.data_source.ProjectDataSource
import ru.lorveren.moretv.project_module.project_api.domain.data_source.SameProjectsDataSource
import ru.lorveren.moretv.project_module.project_api.domain.data_source.WatchedAlongWithProjectDataSource

val projectDataSourceModule =
        module {
            // These are factories, so every lookup builds a new instance, and each get() resolves
            // the constructor argument by type from the loaded modules.
            factory { ProjectDataSourceImpl(get()) } bind (ProjectDataSource::class)
            factory { SameProjectDataSourceImpl(get()) } bind (SameProjectsDataSource::class)
            factory { WatchedAlongWithProjectDataSourceImpl(get()) } bind (WatchedAlongWithProjectDataSource::class)
        }
