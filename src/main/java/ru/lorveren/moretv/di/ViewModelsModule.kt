/*
 * Registers with Koin the view models of splash, onboarding, project page, player paywall and
 * promo tariff screens, plus two promo-tariff helpers. Koin builds each one through its
 * constructor reference and fills every argument from other loaded modules or from parametersOf.
 */
package ru.lorveren.moretv.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.modules.subscription.ui.player.PlayerPaywallViewModel
import ru.lorveren.moretv.modules.subscription.ui.player.new_.PlayerLongTariffsPaywallViewModel
import ru.lorveren.moretv.navigation.SplashViewModel
import ru.lorveren.moretv.onboarding.ui.chooseProjects.ChooseProjectsViewModel
import ru.lorveren.moretv.onboarding.ui.onboarding30.OnBoarding30ViewModel
import ru.lorveren.moretv.onboarding.ui.onboardingDialog.OnBoardingDialogViewModel
import ru.lorveren.moretv.onboarding.ui.purchaseSelection.PurchaseSelectionViewModel
import ru.lorveren.moretv.onboarding.ui.subscriptionAlreadyExist.SubscriptionAlreadyExistViewModel
import ru.lorveren.moretv.projectpage.ui.impressionDialog.ImpressionViewModel
import ru.lorveren.moretv.projectpage.ui.projectCover.ProjectCoverViewModel
import ru.lorveren.moretv.promo.tariffs.domain.BuyPromoTariffController
import ru.lorveren.moretv.promo.tariffs.domain.PrepareLongTermTariffUseCase
import ru.lorveren.moretv.promo.tariffs.presentations.long_term.PromoLongTermTariffViewModel

/**
 * Screens' view models that no feature module defines. Parameters passed with parametersOf (the
 * bone, a project id) are matched to constructor arguments by type.
 */
val viewModelsModule = module {
    // viewModelOf ties each instance to its owner's ViewModelStore, so it survives configuration
    // changes.
    viewModelOf(::SplashViewModel)
    viewModelOf(::ChooseProjectsViewModel)
    viewModelOf(::OnBoarding30ViewModel)
    viewModelOf(::OnBoardingDialogViewModel)
    viewModelOf(::PurchaseSelectionViewModel)
    viewModelOf(::SubscriptionAlreadyExistViewModel)
    viewModelOf(::ImpressionViewModel)
    viewModelOf(::ProjectCoverViewModel)
    viewModelOf(::PlayerPaywallViewModel)
    viewModelOf(::PlayerLongTariffsPaywallViewModel)
    viewModelOf(::PromoLongTermTariffViewModel)
    // factoryOf makes a new instance on every get, so each consumer has its own controller and use
    // case, not one shared object.
    factoryOf(::BuyPromoTariffController)
    factoryOf(::PrepareLongTermTariffUseCase)
}
