/*
 * Registers the app's data-layer singletons in a Koin module: settings storage, remote and local
 * configuration, version provider and content repositories. Koin builds each `single` once, on
 * first request, and hands every consumer that same instance. Context, Application, AuthService,
 * PurchaseService and AnalyticService must come from other modules loaded into the same Koin
 * application.
 */
package ru.lorveren.moretv.androidtv.di

import android.app.Application
import android.content.Context
import org.koin.dsl.bind
import org.koin.dsl.module
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.analytics.RemoteConfigRepository
import ru.lorveren.moretv.androidtv.repositories.TvConfigRepositoryImpl
import ru.lorveren.moretv.androidtv.services.AppVersionProviderImpl
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsServiceImpl
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.data.repository.TvConfigRepository
import ru.lorveren.moretv.domain.AppVersionProvider
import ru.lorveren.moretv.purchase_api.PurchaseService

/**
 * Koin-модуль, регистрирующий зависимости слоя данных и общих сервисов
 * (хранилище настроек, конфигурация приложения, репозитории).
 */
val appDataModule = module {
    // The file name is the package name plus "_preferences", the same file Android's default
    // shared preferences use, so both read and write the same values.
    single<AppSettingsService> {
        AppSettingsServiceImpl(
            get<Context>().contentResolver,
            get<Context>().getSharedPreferences(
                "${get<Context>().packageName}_preferences",
                Context.MODE_PRIVATE
            )
        )
    }
    single { PreferencesStorageRepository.getInstance(get<Application>()) }
    // This resolves the PreferencesStorageRepository singleton above, so both share one
    // preferences store.
    single { RemoteConfigRepository.getInstance(get<PreferencesStorageRepository>(), get<AnalyticService>()) }
    single { AppSettings(get<Context>()) }

    // Each get() takes its type from the constructor, so reordering or retyping its parameters
    // silently changes what is injected.
    // the application's package manager and content resolver, which ConfigRepository reads
    single { get<Context>().packageManager }
    single { get<Context>().contentResolver }
    single { ConfigRepository(get(), get(), get()) }
    // `bind` makes this one instance resolvable by its interface as well as by its class.
    single { AppVersionProviderImpl() } bind AppVersionProvider::class
    single { TvConfigRepositoryImpl() } bind TvConfigRepository::class

    single { TracksRepository(get<AuthService>(), get<PurchaseService>()) }
    single { ProjectsRepository(get<AuthService>(), get<PurchaseService>()) }
    // This receives the same TracksRepository instance registered just above, not a new copy.
    single { SeasonsTracksRepository(get<TracksRepository>(), get<AuthService>(), get<PurchaseService>()) }
}
