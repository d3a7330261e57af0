/*
 * Registers one shared ProjectCollectionRepositoryImpl in Koin, exposed under the
 * ProjectCollectionRepository interface.
 */
package ru.lorveren.moretv.modules.compilation.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.modules.compilation.data.repository.ProjectCollectionRepository
import ru.lorveren.moretv.modules.compilation.data.repository.ProjectCollectionRepositoryImpl

val projectCollectionRepositoryModule = module {
    // Consumers must request the interface type, and singleOf fills constructor arguments from
    // Koin.
    singleOf(::ProjectCollectionRepositoryImpl) bind ProjectCollectionRepository::class
}
