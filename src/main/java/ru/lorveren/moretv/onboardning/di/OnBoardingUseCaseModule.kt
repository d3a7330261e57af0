/*
 * Koin module that wires the onboarding video use case from a repository and a file data source.
 */
package ru.lorveren.moretv.onboardning.di

import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.onboardning.data.dataSource.FileLocalDataSource
import ru.lorveren.moretv.onboardning.domain.repository.OnBoardingGetVideoRepository
import ru.lorveren.moretv.onboardning.domain.useCase.OnBoardingGetVideoUseCase
import ru.lorveren.moretv.onboardning.domain.useCase.OnBoardingGetVideoUseCaseImpl

/**
 * With createdAtStart false, the singleton is built on first request rather than at startup.
 */
val onBoardingUseCaseModule = module(createdAtStart = false) {
    single { OnBoardingGetVideoUseCaseImpl(get<OnBoardingGetVideoRepository>(), get<FileLocalDataSource>()) } bind OnBoardingGetVideoUseCase::class
}
