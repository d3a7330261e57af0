/*
 * Registers the full-screen streaming view model with Koin. The initial channel id is passed in
 * when the view model is created, and the other dependency is resolved by type.
 */
package ru.lorveren.moretv.player.streaming.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.player.streaming.presentation.fullscreen.StreamingFullScreenViewModel

val streamingViewModelsModule = module {
    viewModel { (initialChannelId: Int) -> StreamingFullScreenViewModel(initialChannelId, get()) }
}
