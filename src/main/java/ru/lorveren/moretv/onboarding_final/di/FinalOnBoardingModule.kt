/*
 * Builds the onboarding Koin graph: it registers one file-backed local data source itself and
 * includes five onboarding submodules.
 */
package ru.lorveren.moretv.onboarding_final.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import ru.lorveren.moretv.onboarding_final.data.dataSource.FileLocalDataSource

val finalOnBoardingModule = module {
    single {
        // noBackupFilesDir keeps these files out of Android automatic backups.
        FileLocalDataSource(androidContext().noBackupFilesDir)
    }

    includes(
        onboardingViewModelModule,
        onBoardingNetworkModule,
        onBoardingRepositoryModule,
        onBoardingDataSourceModule,
        onBoardingUseCaseModule,
    )
}
