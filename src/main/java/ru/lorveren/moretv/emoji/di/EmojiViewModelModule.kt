/*
 * Registers the emoji view model as a Koin factory, so each injection builds a fresh instance with
 * dependencies resolved by type.
 */
package ru.lorveren.moretv.emoji.di

import org.koin.dsl.module
import ru.lorveren.moretv.emoji.ui.emojiSlider.EmojiViewModel

val emojiViewModelModule = module {
    factory {
        EmojiViewModel(
            analyticService = get(),
            preferences = get(),
            boneRouter = get(),
            repository = get(),
        )
    }
}
