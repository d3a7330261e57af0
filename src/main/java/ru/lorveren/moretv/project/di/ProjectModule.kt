/*
 * Gathers the project feature's Koin modules into one, so that loading projectModules registers
 * all of them together.
 */
package ru.lorveren.moretv.project.di

import org.koin.dsl.module

val projectModules =
    module {
        includes(
            projectMappersModule,
            networkModule,
            projectDataSourceModule,
            projectRepositoryModule,
            projectUseCaseModule,
            projectViewModelModule,
            projectInteractorModule
        )
    }
