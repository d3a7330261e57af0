package ru.lorveren.moretv.profile.di

import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import ru.lorveren.moretv.profile.domain.use_case.GetFavoritesGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetHelpGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetHoldInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetLeftDaysUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetPromoInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSettingsGroupUseCase

/**
 * Every binding is a factory, so each resolution builds a new instance and nothing here is shared
 * between callers. Declaration order does not matter because dependencies are resolved only when
 * requested.
 */
val profileUseCaseModule = module {
    factory { FetchPurchaseInfoUseCaseFactory().invoke(this, it) }
    factory { GetSubscriptionScreenUseCaseFactory().invoke(this, it) }
    factory { GetHoldInfoUseCase() }
    factory { GetLeftDaysUseCase() }
    factory { GetUserSubscriptionInfoUseCaseFactory().invoke(this, it) }
    factory { GetUserAuthInfoUseCaseFactory().invoke(this, it) }
    // The favorites group use case is given Dispatchers.Default directly instead of resolving a
    // dispatcher from the graph.
    factory { GetFavoritesGroupUseCase(Dispatchers.Default) }
    factory { GetHelpGroupUseCase() }
    factory { GetSettingsGroupUseCase() }
    factory { GetLogoutGroupUseCaseFactory().invoke(this, it) }
    factory { GetFooterInfoUseCaseFactory().invoke(this, it) }
    factory { ProfileGroupsInteractorFactory().invoke(this, it) }
    factory { GetPromoInfoUseCase() }
    factory { SendConfirmationEmailUseCaseFactory().invoke(this, it) }
    factory { SendFeedbackUseCaseFactory().invoke(this, it) }
    factory { GetGiftedDaysUseCaseFactory().invoke(this, it) }
    factory { LogoutUseCaseFactory().invoke(this, it) }
}
