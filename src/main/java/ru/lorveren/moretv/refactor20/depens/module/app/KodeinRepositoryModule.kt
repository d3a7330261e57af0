/*
 * Dagger module that binds the content repositories and playback progress as singletons and wires
 * them into one graph. Projects, tracks and season-tracks all read auth and purchase state, which
 * ties this module to the service chain in KodeinAlternativeModule. Progress is computed by a
 * remote service built from the track, project and season-track repositories.
 * CurrentTrackRepository wraps progress, and TrackFullInfoRepository sits on top of six
 * repositories. Dagger builds each dependency before the provider that asks for it, and a provider
 * that requested something depending back on itself would stop the graph from compiling.
 */
package ru.lorveren.moretv.refactor20.depens.module.app

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.modules.player.progress.ProgressService
import ru.lorveren.moretv.common.modules.player.progress.RemoteProgressService
import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.favouritesservice.FavouritesRepository
import ru.lorveren.moretv.common.services.favouritesservice.FavouritesRepositoryImpl
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepositoryImpl
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.user_api.UserService
import ru.lorveren.moretv.data.repository.SubscriptionProvider
import ru.lorveren.moretv.refactor20.depens.module.app.filteredProjects.SubscriptionProviderImpl

@Module
class KodeinRepositoryModule {

    /**
     * Favourites takes the analytics singleton from KodeinAlternativeModule; no other repository
     * here depends on analytics.
     */
    @Singleton
    @Provides
    fun provideFavouritesRepository(
        analyticService: AnalyticService
    ): FavouritesRepository {
        return FavouritesRepositoryImpl(analyticService)
    }

    @Singleton
    @Provides
    fun provideImpressionsRepository(
    ): ImpressionsRepository {
        return ImpressionsRepositoryImpl()
    }

    /**
     * Requesting this repository builds most of the graph: CurrentTrackRepository pulls in
     * ProgressService, which in turn needs the track, project and season-track repositories.
     */
    @Singleton
    @Provides
    fun provideTrackFullInfoRepository(
        projectsRepository: ProjectsRepository,
        tracksRepository: TracksRepository,
        seasonsRepository: SeasonsRepository,
        currentTrackRepository: CurrentTrackRepository,
        projectSeasonsRepository: ProjectSeasonsRepository,
        seasonTrackRepository: SeasonsTracksRepository
    ): TrackFullInfoRepository {
        return TrackFullInfoRepository(projectsRepository,
                tracksRepository,
                seasonsRepository,
                currentTrackRepository,
                projectSeasonsRepository,
                seasonTrackRepository)
    }

    /**
     * Asking for projects creates PurchaseService, which in turn creates the user, auth, settings,
     * billing and Google Play services.
     */
    @Singleton
    @Provides
    fun provideProjectsRepository(
        authService: AuthService,
        purchaseService: PurchaseService
    ): ProjectsRepository {
        return ProjectsRepository(authService, purchaseService)
    }

    @Singleton
    @Provides
    fun provideProjectSeasonsRepository(
    ): ProjectSeasonsRepository {
        return ProjectSeasonsRepository()
    }

    @Singleton
    @Provides
    fun provideTracksRepository(
        authService: AuthService,
        purchaseService: PurchaseService
    ): TracksRepository {
        return TracksRepository(authService, purchaseService)
    }

    @Singleton
    @Provides
    fun provideSeasonsRepository(
    ): SeasonsRepository {
        return SeasonsRepository()
    }

    /**
     * Delegates to the repository's own accessor; this same object is handed to the
     * PurchaseService and UserService providers.
     */
    @Singleton
    @Provides
    fun providePreferencesStorageRepository(
        context: Application
    ): PreferencesStorageRepository {
        return PreferencesStorageRepository.getInstance(context)
    }

    @Singleton
    @Provides
    fun provideSeasonsTracksRepository(
        tracksRepository: TracksRepository,
        authService: AuthService,
        purchaseService: PurchaseService,
        preferencesRepository: PreferencesStorageRepository
    ): SeasonsTracksRepository {
        // Season tracks are built on the tracks repository, so TracksRepository exists before this
        // one.
        return SeasonsTracksRepository(tracksRepository,
            authService, purchaseService)
    }

    /**
     * Current track reads progress through the ProgressService interface bound below, never
     * through RemoteProgressService directly.
     */
    @Singleton
    @Provides
    fun provideCurrentTrackRepository(
        progressService: ProgressService
    ): CurrentTrackRepository {
        return CurrentTrackRepository(progressService)
    }

    @Singleton
    @Provides
    fun provideProgressService(
        userService: UserService,
        tracksRepository: TracksRepository,
        projectsRepository: ProjectsRepository,
        seasonsTracksRepository: SeasonsTracksRepository

    ): ProgressService {
        // Binding the interface to the remote implementation here means callers never name
        // RemoteProgressService.
        return RemoteProgressService(
            tracksRepository,
            projectsRepository,
            seasonsTracksRepository)
    }

    /**
     * Consumers see SubscriptionProvider, an object built from the purchase service, rather than
     * PurchaseService itself.
     */
    @Singleton
    @Provides
    fun provideSubscriptionProvider(purchaseService: PurchaseService): SubscriptionProvider =
        SubscriptionProviderImpl(purchaseService)
}
