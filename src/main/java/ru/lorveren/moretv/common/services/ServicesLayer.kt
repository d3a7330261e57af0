/*
 * Registers the app's service bindings with a Kodein container builder, so that each service can
 * be obtained by type (and tag, where one is given) from a single dependency graph. The Android
 * bindings come first, then the app's own services, mostly as lazy singletons whose constructor
 * arguments are resolved by type through instance() when the singleton is first built. Because
 * that resolution is deferred, a binding may depend on one declared further down the list.
 */
package ru.lorveren.moretv.common.services

import android.app.Application
import android.content.Context
import android.webkit.WebSettings
import org.kodein.di.Kodein
import org.kodein.di.android.x.androidXModule
import org.kodein.di.generic.bind
import org.kodein.di.generic.eagerSingleton
import org.kodein.di.generic.instance
import org.kodein.di.generic.multiton
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.horus.network.HorusServiceTag

/**
 * Implemented as a function type so it can be handed to a Kodein builder as a configuration block;
 * invoking it twice on the same builder would attempt to bind every type again.
 */
internal object ServicesLayer : (Kodein.Builder) -> Unit {
    /**
     * run makes the builder the receiver so import and bind apply to it directly; App.shared must
     * already be set when this runs, since the AndroidX module is built from it here.
     */
    override fun invoke(builder: Kodein.Builder): Unit = builder.run {
        import(androidXModule(App.shared), allowOverride = true)

        // Tagged with the App companion and created anew on every request
        bind<RemoteConfigService>(tag = App) with provider { RemoteConfigService(instance()) }

        // A plain singleton is created once, on first retrieval, and the same instance is then
        // returned for the life of this container.
        bind<AppBadgeLayoutProvider>() with singleton { AppBadgeLayoutProvider(instance()) }

        bind<AppBadgeSettingsProvider>() with singleton { AppBadgeSettingsProvider(instance()) }

        bind<AppBadgeAssetsProvider>() with singleton { AppBadgeAssetsProvider(instance()) }

        bind<GuidIdProvider>() with singleton { GuidIdProvider(instance()) }

        // Retrievals must pass HorusServiceTag; an untagged request for MetricaRegistry does not
        // match this binding. Each of the eight instance() calls is resolved by the parameter's
        // declared type.
        bind<MetricaRegistry>(tag = HorusServiceTag) with singleton { MetricaRegistry(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

        bind<AppVersionProvider>() with singleton { AppVersionProvider(instance(), instance(), instance()) }

        bind<ArtManager>() with singleton { ArtManager(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

        bind<NotificationFactory>() with singleton { NotificationFactory(instance(), instance(), instance()) }

        // Takes no dependencies, so building it never touches the rest of the graph.
        bind<Migrator>() with singleton { Migrator() }

        bind<AndroidDeviceDataProvider>() with singleton { AndroidDeviceDataProvider(instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

        bind<DeviceId>() with singleton { DeviceId(instance()) }

        bind<DrmInfoProvider>() with singleton { DrmInfoProvider(instance(), instance(), instance(), instance()) }

        bind<CSTAppListProvider>() with singleton { CSTAppListProvider(instance(), instance()) }

        // Created as soon as the container is built
        bind<AnalyticsServicesFactory>() with eagerSingleton { AnalyticsServicesFactory() }

        // Every instance() argument must itself have a binding in this container or the imported
        // AndroidX module, or retrieval fails when the singleton is first built.
        bind<MainIntentProvider>() with singleton { MainIntentProvider(instance()) }

        bind<IntentHandlerFactory>() with singleton { IntentHandlerFactory(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

        bind<BackendTimeProvider>() with singleton { BackendTimeProvider(instance()) }

        bind<AppAnalyticsTracker>() with singleton { AppAnalyticsTracker(instance(), instance(), instance(), instance()) }

        bind<AdvisersProvider>() with singleton { AdvisersProvider(instance()) }

        bind<BillingProvider>() with singleton { BillingProvider(instance(), instance(), instance()) }

        bind<DownloadsInitializer>() with singleton { DownloadsInitializer(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

        bind<EntitlementsProvider>() with singleton { EntitlementsProvider(instance(), instance()) }

        bind<PeerToPeerServiceInitializer>() with singleton { PeerToPeerServiceInitializer(instance(), instance(), instance(), instance()) }

        bind<TrailerPollProvider>() with singleton { TrailerPollProvider(instance(), instance(), instance()) }

        bind<KeepAliveServiceProvider>() with singleton { KeepAliveServiceProvider(instance(), instance()) }

        bind<UserTvChannelAdvisor>() with singleton { UserTvChannelAdvisor(instance(), instance()) }

        bind<TechInfoApi>() with singleton { TechInfoApi(instance()) }

        bind<TechInfoRepository>() with singleton { TechInfoRepository(instance(), instance()) }

        bind<ContentAvailabilityService>() with singleton { ContentAvailabilityService(instance(), instance(), instance(), instance()) }

        bind<CardsStateRepository>() with singleton { CardsStateRepository(instance()) }

        bind<SearchStringRepository>() with singleton { SearchStringRepository(instance()) }

        bind<SearchRepository>() with singleton { SearchRepository(instance()) }

        // Singletons resolve their arguments at that first build, so a failure there surfaces at
        // the retrieving call site rather than when the container is built.
        bind<BackendsFactory>() with singleton { BackendsFactory(instance(), instance(), instance(), instance(), instance()) }

        bind<JsInterfaceFactory>() with singleton { JsInterfaceFactory(instance(), instance(), instance(), instance(), instance(), instance(), instance(), instance()) }

        bind<StealrUserKeyProvider>() with singleton { StealrUserKeyProvider(instance()) }

        bind<LogStealr>() with singleton { LogStealr(instance(), instance(), instance(), instance()) }

        // One user agent per argument
        bind<String>() with multiton { context: Context -> WebSettings.getDefaultUserAgent(context) }

        // Unlike the multiton above, this is a single shared instance with no argument.
        bind<FeatureToggles>() with singleton { FeatureToggles(instance(), instance()) }

        bind<LoginTracker>() with singleton { LoginTracker(instance(), instance(), instance(), instance(), instance()) }

        bind<QualityLevelsManager>() with singleton { QualityLevelsManager(instance()) }

        bind<Analytics>() with singleton { Analytics(instance()) }

        bind<AppFlyerApi>() with singleton { AppFlyerApi(instance()) }

        bind<UserId>() with singleton { UserId(instance()) }

        // Bound without a tag, so it stays separate from the App-tagged RemoteConfigService
        // provider.
        bind<RemoteConfig>() with singleton { RemoteConfig(instance()) }

        // Last binding; order here does not affect resolution, since each lambda runs only on
        // retrieval.
        bind<DataLayerApplicant>() with singleton { DataLayerApplicant(instance()) }
    }
}
