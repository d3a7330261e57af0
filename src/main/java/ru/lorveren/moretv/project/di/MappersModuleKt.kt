/*
 * Registers the project and same-projects mappers in a Koin module as singletons, so each mapper
 * type gets one shared instance per Koin container once this module is loaded.
 */
package ru.lorveren.moretv.project.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.AllCastMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.BadgeMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.CastMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.CountryMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.GenreMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.ProjectMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.ProviderMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.ShortCastMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.project.TagMapper
import ru.lorveren.moretv.project_module.project_api.data.mappers.sameProjects.SameProjectsMapper

/**
 * singleOf builds each mapper through its constructor reference and fills any constructor
 * parameters from the container when the instance is first requested, so the order of these lines
 * does not matter.
 */
val projectMappersModule: Module = module {
    singleOf(::AllCastMapper)
    singleOf(::BadgeMapper)
    singleOf(::CastMapper)
    singleOf(::CountryMapper)
    singleOf(::ProviderMapper)
    singleOf(::ShortCastMapper)
    singleOf(::GenreMapper)
    singleOf(::TagMapper)
    singleOf(::ProjectMapper)
    singleOf(::SameProjectsMapper)
}
