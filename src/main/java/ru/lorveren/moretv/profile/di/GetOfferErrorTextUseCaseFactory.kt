/*
 * Builds a GetOfferErrorTextUseCase from the scope's GetModifierErrorCodeUseCase and the Android
 * Application. The first is resolved before the second, and a missing definition for either one
 * aborts the call.
 */
package ru.lorveren.moretv.profile.di

import android.app.Application

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.use_case.GetOfferErrorTextUseCase
import ru.lorveren.moretv.subscription.modifiers.domain.useCases.GetModifierErrorCodeUseCase

class GetOfferErrorTextUseCaseFactory : Function2<Scope, ParametersHolder, GetOfferErrorTextUseCase> {

    override fun invoke(
            scope: Scope,
            params: ParametersHolder
    ) = GetOfferErrorTextUseCase(
            scope.get<GetModifierErrorCodeUseCase>(),
            scope.get<Application>()
    )
}
