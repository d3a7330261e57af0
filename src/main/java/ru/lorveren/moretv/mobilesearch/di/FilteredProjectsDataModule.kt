/*
 * Registers Koin singletons for the filtered-projects data layer, wiring an authenticated Retrofit
 * API client into a repository exposed under its domain interface.
 */
package ru.lorveren.moretv.mobilesearch.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.mobilesearch.data.FilteredProjectsRepositoryImpl
import ru.lorveren.moretv.mobilesearch.data.remote.FilteredProjectsApiInterface
import ru.lorveren.moretv.mobilesearch.domain.FilteredProjectsRepository

val filteredProjectsDataModule: Module = module {

    single<FilteredProjectsApiInterface> {
        // Needs a Retrofit registered under this exact qualifier name; a mismatch makes Koin fail
        // resolution when the client is first requested.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(FilteredProjectsApiInterface::class.java)
    }

    singleOf(::FilteredProjectsRepositoryImpl) bind FilteredProjectsRepository::class
}
