/*
 * Bundles the interactor and use-case modules into one module for loading together.
 */
package ru.lorveren.moretv.subscription.modifiers.di

import org.koin.dsl.module

val subscriptionModifierModule = module {
    includes(
        subscriptionModifierInteractorModule,
        subscriptionModifierUseCaseModule
    )
}
