/*
 * Builds the ProjectsApi singleton from the Retrofit instance that is qualified as
 * RETROFIT_WITH_AUTH and must be registered elsewhere in the container.
 */
package ru.lorveren.moretv.modules.compilation.di

import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.modules.compilation.data.ProjectsApi

val projectCollectionNetworkModule = module {
    single {
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(ProjectsApi::class.java)
    }
}
