/*
 * Builds a new popup view model on each injection, resolving five dependencies by type.
 */
package ru.lorveren.moretv.avod.mobile.di

import org.koin.dsl.module
import ru.lorveren.moretv.avod.common.viewModels.AvodPopupViewModel

val avodViewModelModule = module {
    factory { AvodPopupViewModel(get(), get(), get(), get(), get()) }
}
