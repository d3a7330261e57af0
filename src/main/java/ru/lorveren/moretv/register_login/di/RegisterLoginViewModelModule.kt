/*
 * Registers the register/login screen view models with Koin. Five step models receive a
 * RegisterFlowViewModel supplied at lookup time, so they can share one flow instance, while
 * RegisterFlowViewModel itself is built from the graph.
 */
package ru.lorveren.moretv.register_login.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module
import ru.lorveren.moretv.register_login.ui.RegisterFlowViewModel
import ru.lorveren.moretv.register_login.ui.chooseLoginMethod.ChooseLoginMethodViewModel
import ru.lorveren.moretv.register_login.ui.enterEmail.login.LoginByEmailViewModel
import ru.lorveren.moretv.register_login.ui.enterEmail.register.RegisterEmailViewModel
import ru.lorveren.moretv.register_login.ui.enterPassword.EnterPasswordViewModel
import ru.lorveren.moretv.register_login.ui.firstTime.FirstTimeViewModel

// The shared RegisterFlowViewModel is passed in by the caller as the first parameter.
val registerLoginViewModelModule = module {
    // Each get() is resolved by the constructor's parameter type, and a missing definition fails
    // only when the view model is requested.
    viewModel { (model: RegisterFlowViewModel) -> FirstTimeViewModel(model, get(), get()) }
    viewModel { (model: RegisterFlowViewModel) -> ChooseLoginMethodViewModel(model, get(), get()) }
    viewModel { (model: RegisterFlowViewModel) -> LoginByEmailViewModel(model, get(), get()) }
    viewModel { (model: RegisterFlowViewModel) -> EnterPasswordViewModel(model, get(), get(), get()) }
    viewModel { (model: RegisterFlowViewModel) -> RegisterEmailViewModel(model, get(), get(), get()) }
    // Registered by constructor reference, so all its arguments come from the graph and callers
    // pass no parameters.
    viewModelOf(::RegisterFlowViewModel)
}
