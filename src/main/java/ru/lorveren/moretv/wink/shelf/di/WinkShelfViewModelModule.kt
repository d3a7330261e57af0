/*
 * Registers WinkProjectViewModel through Koin's viewModel definition, so its instance follows its
 * Android owner's lifecycle.
 */
package ru.lorveren.moretv.wink.shelf.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import ru.lorveren.moretv.wink.shelf.presentation.modal.WinkProjectViewModel

val winkShelfViewModelModule = module {
    // Arguments: Bone, BoneRouter, GetWinkProjectScreenInfoUseCase, GetWinkShelfSettingUseCase, SavedStateHandle
    viewModel {
        // Each get() is resolved by its constructor parameter's type.
        WinkProjectViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }
}
