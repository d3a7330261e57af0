/*
 * Registers the app's data-layer objects with Koin so other code can obtain them by type. Every
 * entry but the last is a single: it is created lazily on first request and then shared for the
 * life of the container. The continue-watching controller is a factory, so each request builds a
 * new one. Each bare get() is resolved from the type of the constructor parameter it fills, so
 * each such type, Context included, needs a definition in the started container, or creation
 * throws on first request. bind adds an interface as a second lookup key for the same instance.
 */
package ru.lorveren.moretv.di

import android.content.Context
import ru.lorveren.moretv.common.models.HubTrackConfigRepository
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.player.progress.RemoteProgressService
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepository
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepositoryImpl
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepositoryImpl
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepositoryImpl
import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepository
import ru.lorveren.moretv.common.services.repos.popupPriority.PopupPriorityRepositoryImpl
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsServiceImpl
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.core.repositories.MobileConfigRepositoryImpl
import ru.lorveren.moretv.data.datasource.local.AppSettings
import ru.lorveren.moretv.data.repository.ConfigRepository
import ru.lorveren.moretv.data.repository.MobileConfigRepository
import ru.lorveren.moretv.domain.AppVersionProvider
import ru.lorveren.moretv.domain.BillingApplicationIdProvider
import ru.lorveren.moretv.modules.main.controllers.ContinueWatchingMiniWidgetController
import ru.lorveren.moretv.services.AppVersionProviderImpl
import ru.lorveren.moretv.services.BillingApplicationIdProviderImpl
import org.koin.dsl.bind
import org.koin.dsl.module

val appDataModule = module {

    single { ImpressionsRepositoryImpl() } bind ImpressionsRepository::class
    single { RemoteProgressService(get(), get(), get()) } bind ProgressService::class

    single { TrackFullInfoRepository(get(), get(), get(), get(), get(), get()) }
    single { ProjectsRepository(get(), get()) }
    single { ProjectSeasonsRepository() }

    single { TracksRepository(get(), get()) }
    single { SeasonsRepository() }

    single { SeasonsTracksRepository(get(), get(), get()) }
    single { CurrentTrackRepository(get()) }

    // the application's package manager and content resolver, which ConfigRepository reads
    single { get<Context>().packageManager }
    single { get<Context>().contentResolver }
    // The three arguments are matched by type, not position, so reordering this constructor's
    // parameters needs no change here.
    single { ConfigRepository(get(), get(), get()) }
    single { AppSettings(get())}

    single { MobileConfigRepositoryImpl(get()) } bind MobileConfigRepository::class
    single { PopupPriorityRepositoryImpl(get()) } bind PopupPriorityRepository::class

    single { ChannelsRepositoryImpl(get(), get(), get()) } bind ChannelsRepository::class


    // The cast makes FavoritesRepository the definition's declared type, so the instance is found
    // by that interface rather than by the implementation class. Koin caches whatever getInstance
    // returns on the first request.
    single { FavoritesRepositoryImpl.getInstance(get()) as FavoritesRepository }

    single { PreferencesStorageRepository.getInstance(get()) }
    single {
        // Takes its content resolver straight from Context instead of the singleton above. It
        // opens the private shared-preferences file named after the package plus "_preferences",
        // the name Android uses for default preferences. The cast registers it only under
        // AppSettingsService.
        AppSettingsServiceImpl(
            get<Context>().contentResolver,
            get<Context>().getSharedPreferences(
                get<Context>().packageName + "_preferences", Context.MODE_PRIVATE
            )
        ) as AppSettingsService
    }

    single { AppVersionProviderImpl() } bind AppVersionProvider::class
    single { BillingApplicationIdProviderImpl() } bind BillingApplicationIdProvider::class


    single{
        VodItemFactory(get(), get())
    }

    single {
        HubTrackConfigRepository()
    }

    // Each caller gets a fresh controller, but any of its ten dependencies that are singletons are
    // still shared with everyone else.
    factory{ ContinueWatchingMiniWidgetController(
        get(),get(), get(),get(),get(),get(),get(), get(),get(),get()
    ) }
}
