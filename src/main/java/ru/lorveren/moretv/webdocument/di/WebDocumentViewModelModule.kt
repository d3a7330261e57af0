/*
 * Koin module that builds the web document page view model for a given URL.
 */
package ru.lorveren.moretv.webdocument.di

import org.koin.dsl.module

import ru.lorveren.moretv.webdocument.presentation.page.WebDocumentPageViewModel

val webDocumentViewModelModule = module {

    // Callers pass the URL as a Koin parameter, and each request creates a new view model.
    factory { (url: String) -> WebDocumentPageViewModel(url, get()) }

}
