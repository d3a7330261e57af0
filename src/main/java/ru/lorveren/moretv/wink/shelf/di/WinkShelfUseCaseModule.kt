/*
 * Registers the three Wink shelf use cases with Koin, each built from the
 * PreferencesStorageRepository resolved from the container.
 */
package ru.lorveren.moretv.wink.shelf.di

import org.koin.dsl.module
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.wink.shelf.domain.useCases.GetWinkProjectScreenInfoUseCase
import ru.lorveren.moretv.wink.shelf.domain.useCases.GetWinkShelfSettingUseCase
import ru.lorveren.moretv.wink.shelf.domain.useCases.ObserveWinkShelViewInfoUseCase

val winkShelfUseCaseModule = module {
    // A factory makes a new instance on every injection. The repository must come from another
    // loaded module, or resolution fails at runtime.
    factory { GetWinkShelfSettingUseCase(get<PreferencesStorageRepository>()) }
    factory { GetWinkProjectScreenInfoUseCase(get<PreferencesStorageRepository>()) }
    factory { ObserveWinkShelViewInfoUseCase(get<PreferencesStorageRepository>()) }
}
