/*
 * Declares the Koin module that builds the four register and login use cases, each constructed
 * with an AuthRepository resolved by get() from whichever module binds it.
 */
package ru.lorveren.moretv.register_login.di

import org.koin.dsl.module
import ru.lorveren.moretv.register_login.domain.CheckEmailUseCase
import ru.lorveren.moretv.register_login.domain.LoginUseCase
import ru.lorveren.moretv.register_login.domain.RegisterUseCase
import ru.lorveren.moretv.register_login.domain.ResetPasswordUseCase

val registerUseCaseModule = module {

    // factory, not single: every injection gets a new use case instance.
    factory {
        CheckEmailUseCase(get())
    }

    factory {
        LoginUseCase(get())
    }

    factory {
        ResetPasswordUseCase(get())
    }

    factory {
        RegisterUseCase(get())
    }
}
