/*
 * Returns a new GetLeftDaysUseCase on each invoke. The use case takes no constructor arguments, so
 * nothing is resolved from the scope.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.use_case.GetLeftDaysUseCase

class GetLeftDaysUseCaseFactory : Function2<Scope, ParametersHolder, GetLeftDaysUseCase> {

    override fun invoke(scope: Scope, params: ParametersHolder) = GetLeftDaysUseCase()
}
