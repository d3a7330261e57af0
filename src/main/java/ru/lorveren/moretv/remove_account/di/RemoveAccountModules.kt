/*
 * Bundles the three remove-account modules so that loading this one registers them all.
 */
package ru.lorveren.moretv.remove_account.di

import org.koin.dsl.module

val removeAccountModules = module {
    includes(dataModule, useCaseModule, viewModelModule)
}
