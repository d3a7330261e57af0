/*
 * Registers ChatViewModel; its three arguments are resolved by type in constructor order.
 */
package ru.lorveren.moretv.support.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.support.ui.chat.ChatViewModel

val supportViewModelModule = module {
    viewModel {
        ChatViewModel(
            get(),
            get(),
            get()
        )
    }
}
