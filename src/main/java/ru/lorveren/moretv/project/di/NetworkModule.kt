/*
 * Registers the project API client in Koin as a singleton, built from the Retrofit instance
 * qualified RETROFIT_WITH_AUTH.
 */
package ru.lorveren.moretv.project.di

import org.koin.dsl.module
import org.koin.core.qualifier.named
import retrofit2.Retrofit
import ru.lorveren.moretv.project_module.project_api.data.api.ProjectApi

val networkModule =
    module {
        single<ProjectApi> { get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(ProjectApi::class.java) }
    }
