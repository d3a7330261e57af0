/*
 * Koin builds a fresh GetCastUseCase for every injection, because it is registered as a factory.
 */
package ru.lorveren.moretv.cast.di

import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module
import ru.lorveren.moretv.cast.domain.use_case.GetCastUseCase

val useCaseModule = module {

    factoryOf(::GetCastUseCase)
}
