/*
 * Registers GetFavoriteListUseCase as a Koin singleton whose constructor arguments come from the
 * container.
 */
package ru.lorveren.moretv.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import ru.lorveren.moretv.domain.use_case.GetFavoriteListUseCase

val useCaseModule = module {

    singleOf(::GetFavoriteListUseCase)
}
