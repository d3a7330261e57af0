/*
 * Wires the onboarding video use case into Koin, taking its repository and file data source from
 * the container.
 */
package ru.lorveren.moretv.onboarding_final.di

import org.koin.dsl.bind
import org.koin.dsl.module

import ru.lorveren.moretv.onboarding_final.domain.OnBoardingGetVideoUseCase
import ru.lorveren.moretv.onboarding_final.domain.OnBoardingGetVideoUseCaseImpl

val onBoardingUseCaseModule = module {
    // One shared instance, which can also be requested through its interface.
    single {
        OnBoardingGetVideoUseCaseImpl(
            repository = get(),
            fileLocalDataSource = get()
        )
    } bind OnBoardingGetVideoUseCase::class
}
