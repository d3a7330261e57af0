/*
 * Registers the settings-screen and mini-widget view models with Koin, which resolves each get()
 * by type from the loaded module definitions.
 */
package ru.lorveren.moretv.continuewatching.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

import ru.lorveren.moretv.continuewatching.presentation.miniWidget.ContinueWatchingMiniWidgetViewModel
import ru.lorveren.moretv.continuewatching.presentation.settingsScreen.ContinueWatchingSettingsViewModel

val viewModelModule = module {
    viewModel { ContinueWatchingSettingsViewModel(get(), get(), get(), get()) }
    viewModel { ContinueWatchingMiniWidgetViewModel(get(), get(), get(), get(), get()) }
}
