/*
 * Declares the Kodein module named Services, which wires the app's context, analytics,
 * configuration, logging, repositories and network services. Each binding hands its binding
 * receiver to a factory object, and that object pulls its own dependencies with instance().
 * Dependencies are therefore looked up when an object is built, not when the module is declared,
 * so the order of the bind lines does not matter. Most bindings are lazy singletons created once
 * per container. The exceptions are Context, which is a provider; HacksDetectorImpl, which is
 * eager; and TvScheduleRepository, which is a per-call factory keyed by channel number.
 */
package ru.lorveren.moretv.common.services

import android.content.Context
import android.content.pm.PackageInfo

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.eagerSingleton
import org.kodein.di.generic.factory
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

import pro.horovodovodo4ka.astaroth.MemoryLogger

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProviderImpl
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.hacks.HacksDetectorImpl
import ru.lorveren.moretv.common.services.notificationservice.NotificationService
import ru.lorveren.moretv.common.analytics.horus.buffer.HorusEventPrefsBuffer
import ru.lorveren.moretv.common.analytics.horus.network.HorusServiceTag
import ru.lorveren.moretv.common.analytics.horus.services.HorusService
import ru.lorveren.moretv.common.eventbus.EventBus
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.repos.CastRepository
import ru.lorveren.moretv.common.services.repos.ChannelsOnAirRepository
import ru.lorveren.moretv.common.services.repos.DigestRepository
import ru.lorveren.moretv.common.services.repos.DigestsRepository
import ru.lorveren.moretv.common.services.repos.DistributorRepository
import ru.lorveren.moretv.common.services.repos.DistributorWidgetItemRepository
import ru.lorveren.moretv.common.services.repos.FavoriteProjectsRepository
import ru.lorveren.moretv.common.services.repos.NoChannelStreamsRepository
import ru.lorveren.moretv.common.services.repos.PageLinkRepository
import ru.lorveren.moretv.common.services.repos.PersonProjectsCollectionRepository
import ru.lorveren.moretv.common.services.repos.PersonRepository
import ru.lorveren.moretv.common.services.repos.ProjectSeasonsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV4Repository
import ru.lorveren.moretv.common.services.repos.ResumePlaybackRepository
import ru.lorveren.moretv.common.services.repos.SeasonsTracksRepository
import ru.lorveren.moretv.common.services.repos.SliderRepository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.TvScheduleRepository
import ru.lorveren.moretv.common.services.repos.WidgetProjectsRepository
import ru.lorveren.moretv.common.services.repos.WidgetSameProjectsRepository
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository

object Services {
    /**
     * allowSilentOverride = true lets these bindings replace existing bindings of the same type
     * and tag when modules are combined, without each binding declaring an override. The two
     * ApiClient bindings below do not clash because one of them carries a tag.
     */
    val layer = Kodein.Module(name = "Services", allowSilentOverride = true) {
        // Bound as a provider, so every request for Context reruns ApplicationContextProvider and
        // resolves Application again. Objects built elsewhere in this module still keep whichever
        // Context they received at construction.
        bind<Context>() with provider { ApplicationContextProvider(this) }
        // The factory returns AnalyticServiceImpl, which this binding exposes only under the
        // AnalyticService type.
        bind<AnalyticService>() with singleton { AnalyticServiceFactory(this) }
        bind<PackageInfo>() with singleton { PackageInfoProvider(this) }
        bind<NotificationService>() with singleton { NotificationServiceProvider(this) }
        bind<MoreTvConfig>() with singleton { MoreTvConfigFactory(this) }
        // As an eagerSingleton, this is instantiated as soon as the container is built, which also
        // forces a Context and the NetworkReachabilityService to be created at startup. It is
        // bound by its concrete type.
        bind<HacksDetectorImpl>() with eagerSingleton { HacksDetectorFactory(this) }
        // The returned MemoryLogger already has Network and Error in its allowedTypes, and as a
        // singleton it is shared by every consumer.
        bind<MemoryLogger>() with singleton { MemoryLoggerFactory(this) }

        //Repositories
        bind<CurrentTrackRepository>() with singleton { CurrentTrackRepositoryFactory(this) }
        // TracksRepository and ProjectsRepository both depend on AuthService and PurchaseService.
        // Those services must be resolvable from the assembled container when these singletons are
        // first requested.
        bind<TracksRepository>() with singleton { TracksRepositoryFactory(this) }
        bind<ProjectsRepository>() with singleton { ProjectsRepositoryFactory(this) }
        bind<SeasonsRepository>() with singleton { SeasonsRepositoryFactory(this) }

        //Network
        bind<ApiClient>() with singleton { ApiClientBinding(this) }
        // Tagged with HorusServiceTag, this is a second ApiClient kept apart from the untagged
        // one. Callers must pass the same tag to receive this instance, and an untagged request
        // returns the other client.
        bind<ApiClient>(tag = HorusServiceTag) with singleton { HorusApiClientBinding(this) }
        bind<NetworkReachabilityService>() with singleton { NetworkReachabilityServiceBinding(this) }
        bind<StormWallService>() with singleton { StormWallServiceBinding(this) }
        // MoreTvConfigFactory consumes AppSettingsService. Since both are lazy singletons,
        // declaring this binding after MoreTvConfig is harmless.
        bind<AppSettingsService>() with singleton { AppSettingsServiceBinding(this) }
        bind<PreferencesStorageRepository>() with singleton { PreferencesStorageRepositoryBinding(this) }
        bind<EventBus>() with singleton { EventBusBinding(this) }
        bind<HorusEventPrefsBuffer>() with singleton { HorusEventPrefsBufferBinding(this) }
        bind<HorusService>() with singleton { HorusServiceBinding(this) }
        bind<FiltersService>() with singleton { FiltersServiceBinding(this) }
        bind<FavouriteServicesNetWorkImpl>() with singleton { FavouriteServicesNetWorkImplBinding(this) }
        bind<CastRepository>() with singleton { CastRepositoryBinding(this) }
        bind<ChannelsOnAirRepository>() with singleton { ChannelsOnAirRepositoryBinding(this) }
        bind<DigestRepository>() with singleton { DigestRepositoryFactory(this) }
        bind<DigestsRepository>() with singleton { DigestsRepositoryFactory(this) }
        bind<DistributorRepository>() with singleton { DistributorRepositoryBinding(this) }
        bind<DistributorWidgetItemRepository>() with singleton { DistributorWidgetItemRepositoryFactory(this) }
        bind<FavoriteProjectsRepository>() with singleton { FavoriteProjectsRepositoryBinding(this) }
        bind<NoChannelStreamsRepository>() with singleton { NoChannelStreamsRepositoryBinding(this) }
        bind<PageLinkRepository>() with singleton { PageLinkRepositoryBinding(this) }
        bind<PersonProjectsCollectionRepository>() with singleton { PersonProjectsCollectionRepositoryBinding(this) }
        bind<PersonRepository>() with singleton { PersonRepositoryBinding(this) }
        bind<ProjectSeasonsRepository>() with singleton { ProjectSeasonsRepositoryBinding(this) }
        bind<ProjectsCollectionsRepository>() with singleton { ProjectsCollectionsRepositoryFactory(this) }
        bind<ProjectsCollectionsV3Repository>() with singleton { ProjectsCollectionsV3RepositoryFactory(this) }
        bind<ProjectsCollectionsV4Repository>() with singleton { ProjectsCollectionsV4RepositoryFactory(this) }
        bind<ResumePlaybackRepository>() with singleton { ResumePlaybackRepositoryBinding(this) }
        bind<SeasonsTracksRepository>() with singleton { SeasonsTracksRepositoryFactory(this) }
        bind<SliderRepository>() with singleton { SliderRepositoryBinding(this) }
        bind<TrackFullInfoRepository>() with singleton { TrackFullInfoRepositoryFactory(this) }
        // This is a factory binding, so each request for TvScheduleRepository must supply an Int
        // channel and gets a new instance built for that channel. Nothing is cached, so two
        // requests for the same channel yield two separate repositories.
        bind<TvScheduleRepository>() with factory { channel: Int -> TvScheduleRepositoryImplBinding(this, channel) }
        bind<WidgetProjectsRepository>() with singleton { WidgetProjectsRepositoryFactory(this) }
        bind<WidgetSameProjectsRepository>() with singleton { WidgetSameProjectsRepositoryFactory(this) }

        // Bound by its concrete class, so consumers must request DefaultInfoProviderImpl itself.
        // As a singleton, every resolution returns the one instance built by
        // DefaultInfoProviderFactory.
        bind<DefaultInfoProviderImpl>() with singleton { DefaultInfoProviderFactory(this) }
    }
}
