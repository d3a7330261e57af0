/*
 * Registers the use case as a factory, so each injection builds a fresh instance.
 */
package ru.lorveren.moretv.remove_account.di

import org.koin.dsl.module
import ru.lorveren.moretv.remove_account.domain.use_case.RemoveAccountUseCase

val useCaseModule = module {
    factory<RemoveAccountUseCase> {
        RemoveAccountUseCase(get())
    }
}
