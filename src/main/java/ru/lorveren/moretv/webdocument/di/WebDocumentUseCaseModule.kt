/*
 * Koin module that provides the web document loading use case.
 */
package ru.lorveren.moretv.webdocument.di

import org.koin.dsl.module

import ru.lorveren.moretv.webdocument.domain.use_case.LoadWebDocumentUseCase

val webDocumentUseCaseModule = module {

    // Each injection builds a new instance, with get() resolving its single dependency.
    factory { LoadWebDocumentUseCase(get()) }

}
