package ru.lorveren.moretv.common.services

import android.content.Context
import android.content.pm.PackageInfo

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.eagerSingleton
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

import pro.horovodovodo4ka.astaroth.MemoryLogger

import ru.lorveren.moretv.common.analytics.AnalyticService
import ru.lorveren.moretv.common.analytics.argus.DefaultInfoProviderImpl
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.services.hacks.HacksDetectorImpl
import ru.lorveren.moretv.common.services.notificationservice.NotificationService
import ru.lorveren.moretv.common.services.repos.CurrentTrackRepository
import ru.lorveren.moretv.common.services.repos.ProjectsRepository
import ru.lorveren.moretv.common.services.repos.SeasonsRepository
import ru.lorveren.moretv.common.services.repos.TracksRepository

object Services {
    /**
     * allowSilentOverride lets a later module rebind any type declared here without marking the
     * binding as an override.
     */
    val layer = Kodein.Module(name = "Services", allowSilentOverride = true) {
        // A provider rather than a singleton: the factory runs on every lookup of Context.
        bind<Context>() with provider { ApplicationContextProvider(this) }
        bind<AnalyticService>() with singleton { AnalyticServiceFactory(this) }
        bind<PackageInfo>() with singleton { PackageInfoProvider(this) }
        bind<NotificationService>() with singleton { NotificationServiceProvider(this) }
        bind<MoreTvConfig>() with singleton { MoreTvConfigFactory(this) }
        // Eager: built when the container is created, so its Context and
        // NetworkReachabilityService must already be resolvable at that point.
        bind<HacksDetectorImpl>() with eagerSingleton { HacksDetectorFactory(this) }
        bind<MemoryLogger>() with singleton { MemoryLoggerFactory(this) }

        //Repositories
        bind<CurrentTrackRepository>() with singleton { CurrentTrackRepositoryFactory(this) }
        bind<TracksRepository>() with singleton { TracksRepositoryFactory(this) }
        bind<ProjectsRepository>() with singleton { ProjectsRepositoryFactory(this) }
        bind<SeasonsRepository>() with singleton { SeasonsRepositoryFactory(this) }

        // The concrete class is the binding key, so lookups must ask for DefaultInfoProviderImpl
        // itself.
        bind<DefaultInfoProviderImpl>() with singleton { DefaultInfoProviderFactory(this) }
    }
}
