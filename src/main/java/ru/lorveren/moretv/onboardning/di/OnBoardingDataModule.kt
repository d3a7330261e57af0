/*
 * Builds the onboarding video chain from Retrofit API to data source to repository, each a single
 * bound to its interface where one exists. It also provides the file store in the no-backup files
 * directory. With createdAtStart false, each single is built on its first get and then shared.
 */
package ru.lorveren.moretv.onboardning.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import retrofit2.Retrofit
import ru.lorveren.moretv.onboardning.data.api.OnBoardingVideoApi
import ru.lorveren.moretv.onboardning.data.dataSource.FileLocalDataSource
import ru.lorveren.moretv.onboardning.data.dataSource.OnBoardingGetVideoDataSourceImpl
import ru.lorveren.moretv.onboardning.data.repository.OnBoardingGetVideoRepositoryImpl
import ru.lorveren.moretv.onboardning.domain.dataSource.OnBoardingGetVideoDataSource
import ru.lorveren.moretv.onboardning.domain.repository.OnBoardingGetVideoRepository

/**
 * The onboarding video's download chain and its local file store, which onBoardingUseCaseModule
 * resolves.
 */
val onBoardingDataModule = module(createdAtStart = false) {
    single {
        // Needs a Retrofit registered under this qualifier in another loaded module; otherwise
        // resolving the API fails.
        get<Retrofit>(named("RETROFIT_WITHOUT_AUTH_DOWNLOAD_FILE")).create(OnBoardingVideoApi::class.java)
    }
    // bind makes the instance resolvable by its interface as well as by its class.
    single { OnBoardingGetVideoDataSourceImpl(get<OnBoardingVideoApi>()) } bind OnBoardingGetVideoDataSource::class
    single { OnBoardingGetVideoRepositoryImpl(get<OnBoardingGetVideoDataSource>()) } bind OnBoardingGetVideoRepository::class
    // Kept out of Android auto backup, like the phone's onboarding video.
    single { FileLocalDataSource(androidContext().noBackupFilesDir) }
}
