/*
 * Koin module for the filters data layer: it registers one shared repository instance under its
 * interface type, and one API client generated by Retrofit.
 */
package ru.lorveren.moretv.mobilesearch.di

import org.koin.core.module.dsl.singleOf
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.mobilesearch.data.FiltersRepositoryImpl
import ru.lorveren.moretv.mobilesearch.data.remote.FiltersApiInterface
import ru.lorveren.moretv.mobilesearch.domain.FiltersRepository

val mobileSearchDataModule = module {
    singleOf(::FiltersRepositoryImpl) bind FiltersRepository::class

    single<FiltersApiInterface> {
        // Needs a Retrofit registered under the RETROFIT_WITH_AUTH qualifier in some loaded
        // module; without one, Koin fails when this client is first resolved.
        get<Retrofit>(named("RETROFIT_WITH_AUTH")).create(FiltersApiInterface::class.java)
    }
}
