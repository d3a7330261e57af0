/*
 * Registers four project data sources and a card mapper in Koin as singletons, so each is created
 * once and then shared. Every data source is built from the ProjectsApi resolved from the
 * container.
 */
package ru.lorveren.moretv.modules.compilation.di

import org.koin.dsl.module
import ru.lorveren.moretv.modules.compilation.data.ProjectsApi
import ru.lorveren.moretv.modules.compilation.data.dataSource.DigestProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.dataSource.SameProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.dataSource.WatchedAlongWithProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.dataSource.WidgetProjectDataSource
import ru.lorveren.moretv.modules.compilation.data.models.mappers.ProjectCardMapper

val projectCollectionDataSourceModule = module {

    // Each get<ProjectsApi>() call fails at resolution time unless a module that provides
    // ProjectsApi, such as the network module, is loaded too.
    single { DigestProjectDataSource(get<ProjectsApi>()) }

    single { SameProjectDataSource(get<ProjectsApi>()) }

    single { WidgetProjectDataSource(get<ProjectsApi>()) }

    single { WatchedAlongWithProjectDataSource(get<ProjectsApi>()) }

    single { ProjectCardMapper() }
}
