/*
 * Registers each interactor with Koin as a factory: every injection builds a fresh instance, and
 * Koin resolves its constructor arguments from the other loaded definitions.
 */
package ru.lorveren.moretv.subscription_manager.mobile.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.subscription_manager.mobile.domain.interactors.ActionsInteractor
import ru.lorveren.moretv.subscription_manager.mobile.domain.interactors.GetInteractor
import ru.lorveren.moretv.subscription_manager.mobile.domain.interactors.PrepareInteractor

val subscriptionInteractorModule = module {
    factoryOf(::GetInteractor)

    factoryOf(::PrepareInteractor)

    factoryOf(::ActionsInteractor)
}
