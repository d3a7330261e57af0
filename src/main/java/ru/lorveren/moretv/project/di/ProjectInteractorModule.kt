/*
 * Registers the track full info interactor in Koin as a factory bound to its domain interface.
 */
package ru.lorveren.moretv.project.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.project.domain.interactor.TrackFullInfoInteractorImpl
import ru.lorveren.moretv.project_module.project_api.domain.interactor.TrackFullInfoInteractor

val projectInteractorModule =
        module {
            // The six get() calls resolve constructor arguments by type on each lookup, and Koin
            // fails if any definition is absent.
            factory { TrackFullInfoInteractorImpl(get(), get(), get(), get(), get(), get()) } bind(TrackFullInfoInteractor::class)
        }
