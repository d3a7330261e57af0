/*
 * Koin factory that builds a fresh view model on each request, resolving its four arguments by
 * type.
 */
package ru.lorveren.moretv.privacy_agreement.di

import org.koin.dsl.module

import ru.lorveren.moretv.privacy_agreement.presentation.PrivacyAndAgreementViewModel

val privacyAgreementViewModule = module {
    factory { PrivacyAndAgreementViewModel(get(),get(),get(),get()) }
}
