/*
 * Supplies an EnableAutoRenewingUseCase that wraps the AutoRenewingRepository found in the given
 * Koin scope. Whether that repository is shared between calls depends on how it is registered.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.AutoRenewingRepository
import ru.lorveren.moretv.profile.domain.use_case.EnableAutoRenewingUseCase

class EnableAutoRenewingUseCaseFactory : Function2<Scope, ParametersHolder, EnableAutoRenewingUseCase> {

        override fun invoke(
            scope: Scope,
            params: ParametersHolder
    ) = EnableAutoRenewingUseCase(scope.get<AutoRenewingRepository>())
}
