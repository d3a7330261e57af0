/*
 * Creates a GetHoldInfoUseCase from the Android Application held in the Koin scope. This gives the
 * use case an application-level context rather than an activity's.
 */
package ru.lorveren.moretv.profile.di

import android.app.Application

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.use_case.GetHoldInfoUseCase

class GetHoldInfoUseCaseFactory : Function2<Scope, ParametersHolder, GetHoldInfoUseCase> {

    override fun invoke(
            scope: Scope,
            params: ParametersHolder
    ) = GetHoldInfoUseCase(scope.get<Application>())
}
