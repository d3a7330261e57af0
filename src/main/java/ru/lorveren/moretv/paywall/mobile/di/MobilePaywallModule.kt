package ru.lorveren.moretv.paywall.mobile.di

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.paywall.mobile.presentation.new_.LongTariffsPaywallViewModel
import ru.lorveren.moretv.paywall.mobile.presentation.new_.PaywallViewModel
import ru.lorveren.moretv.paywall.mobile.presentation.old.PaywallViewModel as OldPaywallViewModel

val mobilePaywallModule = module {
    includes(mobilePaywallUseCasesModule)
    // The hosting PaywallBone comes from parametersOf, the SavedStateHandle from the extras.
    viewModelOf(::PaywallViewModel)
    viewModelOf(::LongTariffsPaywallViewModel)
    viewModelOf(::OldPaywallViewModel)
}
