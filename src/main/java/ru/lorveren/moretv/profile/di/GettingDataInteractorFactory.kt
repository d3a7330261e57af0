/*
 * Assembles a GettingDataInteractor from eight use cases fetched from a Koin scope, covering
 * promo, subscription screen, gifted days, auth, subscription, email confirmation and sale
 * information. The lookups run in argument order each time invoke is called. The first missing
 * definition ends the call with a Koin error.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import ru.lorveren.moretv.profile.domain.interactor.GettingDataInteractor
import ru.lorveren.moretv.profile.domain.use_case.GetGiftedDaysUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetPromoInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSaleInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSubscriptionScreenUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserAuthInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserEmailConfirmationInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserSubscriptionInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.IsEmailConfirmationSentUseCase

class GettingDataInteractorFactory : Function2<Scope, ParametersHolder, GettingDataInteractor> {

    /**
     * Resolving GetSaleInfoUseCase can pull in more dependencies, such as the three that
     * GetSaleInfoUseCaseFactory takes, if that factory backs its definition.
     */
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ) = GettingDataInteractor(
        scope.get<GetPromoInfoUseCase>(),
        scope.get<GetSubscriptionScreenUseCase>(),
        scope.get<GetGiftedDaysUseCase>(),
        scope.get<GetUserAuthInfoUseCase>(),
        scope.get<GetUserSubscriptionInfoUseCase>(),
        scope.get<IsEmailConfirmationSentUseCase>(),
        scope.get<GetUserEmailConfirmationInfoUseCase>(),
        scope.get<GetSaleInfoUseCase>()
    )
}
