/*
 * Registers the favorites data source and repository as Koin singletons, each bound to its domain
 * interface so that consumers asking for the interface share one instance.
 */
package ru.lorveren.moretv.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.data.data_source.FavoriteDataSourceImpl
import ru.lorveren.moretv.data.repository.FavoriteRepositoryImpl
import ru.lorveren.moretv.domain.data_source.FavoriteDataSource
import ru.lorveren.moretv.domain.repository.FavoriteRepository

val dataModule = module {
	singleOf(::FavoriteDataSourceImpl) bind FavoriteDataSource::class
	singleOf(::FavoriteRepositoryImpl) bind FavoriteRepository::class
}
