/*
 * Combines the use-case and interactor Koin modules, so loading this one loads both.
 */
package ru.lorveren.moretv.paywall.common.di

import org.koin.dsl.module

val paywallCommonModule = module {
    includes(
        paywallCommonUseCaseModule,
        paywallCommonInteractorModule
    )
}
