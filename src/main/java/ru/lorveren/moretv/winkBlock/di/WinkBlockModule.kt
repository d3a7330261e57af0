/*
 * Bundles the Wink block's Koin definitions by including its view model module.
 */
package ru.lorveren.moretv.winkBlock.di

import org.koin.dsl.module

val winkBlockModules = module {
    includes(
        winkBlockViewModelModule
    )
}
