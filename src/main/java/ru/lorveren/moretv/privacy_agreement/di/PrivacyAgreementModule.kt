/*
 * Aggregate Koin module that pulls in the privacy-agreement view bindings through includes.
 */
package ru.lorveren.moretv.privacy_agreement.di

import org.koin.dsl.module

val privacyAgreementModule = module {
    includes(
        privacyAgreementViewModule
    )
}
