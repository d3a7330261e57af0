/*
 * Registers the profile feature's interactors and use cases with Koin so they can be injected
 * rather than built by hand. Each entry is a factory definition: every request builds a fresh
 * instance by calling the class's constructor, with each argument looked up from the definitions
 * loaded into the same Koin application. The module takes effect only once it is passed to
 * startKoin or loadKoinModules.
 */
package ru.lorveren.moretv.profile.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.profile.domain.interactor.ActionsInteractor
import ru.lorveren.moretv.profile.domain.interactor.GettingDataInteractor
import ru.lorveren.moretv.profile.domain.interactor.NotificationsInteractor
import ru.lorveren.moretv.profile.domain.interactor.ProfileGroupsInteractor
import ru.lorveren.moretv.profile.domain.use_case.ActivatePresentUseCase
import ru.lorveren.moretv.profile.domain.use_case.EnableAutoRenewingUseCase
import ru.lorveren.moretv.profile.domain.use_case.ExecuteSaleUseCase
import ru.lorveren.moretv.profile.domain.use_case.FetchPurchaseInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetFavoritesGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetFooterInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetGiftedDaysUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetHelpGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetHoldInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetLeftDaysUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetLogoutGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetNotificationsBannerInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetOfferErrorTextUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetPromoInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSaleInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSettingsGroupUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetSubscriptionScreenUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserAuthInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserEmailConfirmationInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.GetUserSubscriptionInfoUseCase
import ru.lorveren.moretv.profile.domain.use_case.IsEmailConfirmationSentUseCase
import ru.lorveren.moretv.profile.domain.use_case.LogoutUseCase
import ru.lorveren.moretv.profile.domain.use_case.SendConfirmationEmailUseCase
import ru.lorveren.moretv.profile.domain.use_case.SendFeedbackUseCase

/**
 * Definitions are resolved lazily at injection time, so entry order does not matter: a class
 * listed above one it takes as an argument still receives it. A constructor argument with no
 * matching definition fails only when that class is first requested, not when the module loads.
 */
val profileUseCaseModule = module {
    // factoryOf keeps no instance, so two consumers of ProfileGroupsInteractor each get their own
    // object and share no state through it; singleOf would make them share one.
    factoryOf(::ProfileGroupsInteractor)
    factoryOf(::GettingDataInteractor)
    factoryOf(::ActionsInteractor)
    factoryOf(::NotificationsInteractor)
    factoryOf(::GetPromoInfoUseCase)
    factoryOf(::GetNotificationsBannerInfoUseCase)
    factoryOf(::GetHelpGroupUseCase)
    factoryOf(::GetFavoritesGroupUseCase)
    factoryOf(::GetSettingsGroupUseCase)
    factoryOf(::GetLogoutGroupUseCase)
    factoryOf(::GetFooterInfoUseCase)
    factoryOf(::LogoutUseCase)
    factoryOf(::FetchPurchaseInfoUseCase)
    factoryOf(::GetUserAuthInfoUseCase)
    factoryOf(::GetSubscriptionScreenUseCase)
    factoryOf(::SendFeedbackUseCase)
    factoryOf(::SendConfirmationEmailUseCase)
    factoryOf(::GetUserSubscriptionInfoUseCase)
    factoryOf(::GetGiftedDaysUseCase)
    factoryOf(::IsEmailConfirmationSentUseCase)
    factoryOf(::GetUserEmailConfirmationInfoUseCase)
    factoryOf(::EnableAutoRenewingUseCase)
    factoryOf(::GetSaleInfoUseCase)
    factoryOf(::ExecuteSaleUseCase)
    factoryOf(::ActivatePresentUseCase)
    factoryOf(::GetOfferErrorTextUseCase)
    factoryOf(::GetHoldInfoUseCase)
    // A new use case needs its own line here before it can be injected. factoryOf reads the
    // parameters from the constructor reference, so the constructor itself needs no Koin-specific
    // changes.
    factoryOf(::GetLeftDaysUseCase)
}
