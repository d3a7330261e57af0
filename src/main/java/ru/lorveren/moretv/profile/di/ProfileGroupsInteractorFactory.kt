/*
 * Builds a ProfileGroupsInteractor by resolving five use cases from the Koin scope: the favorites,
 * help, settings and logout groups plus footer info. Each of their own dependencies, such as the
 * UserService behind GetLogoutGroupUseCase and the four services behind GetFooterInfoUseCase, must
 * therefore be resolvable too, or building the interactor fails.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import ru.lorveren.moretv.profile.domain.interactor.ProfileGroupsInteractor
import ru.lorveren.moretv.profile.domain.use_case.GetFavoritesGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetFooterInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetHelpGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetLogoutGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSettingsGroupUseCase

internal class ProfileGroupsInteractorFactory : Function2<Scope, ParametersHolder, ProfileGroupsInteractor> {
    override fun invoke(scope: Scope, params: ParametersHolder): ProfileGroupsInteractor {
        // The use cases are passed by position, so this order has to stay in line with the
        // constructor.
        return ProfileGroupsInteractor(
            scope.get<GetFavoritesGroupUseCase>(),
            scope.get<GetHelpGroupUseCase>(),
            scope.get<GetSettingsGroupUseCase>(),
            scope.get<GetLogoutGroupUseCase>(),
            scope.get<GetFooterInfoUseCase>()
        )
    }
}
