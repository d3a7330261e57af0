/*
 * Binds the repository implementation as a singleton, so requests for either the interface or the
 * concrete class receive the same instance.
 */
package ru.lorveren.moretv.onboarding_final.di

import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.onboarding_final.data.repository.OnBoardingGetVideoRepositoryImpl
import ru.lorveren.moretv.onboarding_final.domain.OnBoardingGetVideoRepository

val onBoardingRepositoryModule = module {
    singleOf(::OnBoardingGetVideoRepositoryImpl) bind OnBoardingGetVideoRepository::class
}
