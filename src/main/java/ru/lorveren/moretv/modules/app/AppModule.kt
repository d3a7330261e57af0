/*
 * Sets up the app's dependency container, network middleware, player strategies and logging at
 * startup. bootstrap adds Services.layer and then dataIoc to the global Kodein container. setup
 * reads its services from that same container, and it does four things. It registers the player
 * compositions, installs request and response middleware on the default and Horus-tagged ApiClient
 * instances, attaches loggers and stamps the version into MoreTvConfig. onUiReady only asks the
 * container for a few services so that they get built.
 */
package ru.lorveren.moretv.modules.app

import android.content.Context

import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Response

import org.kodein.di.Kodein
import org.kodein.di.direct
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.conf.global
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

import pro.horovodovodo4ka.astaroth.ConsoleLogger
import pro.horovodovodo4ka.astaroth.Log
import pro.horovodovodo4ka.astaroth.MemoryLogger

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.analytics.horus.network.HorusServiceTag
import ru.lorveren.moretv.common.models.HubTrackConfigRepository
import ru.lorveren.moretv.common.modules.Module
import ru.lorveren.moretv.common.modules.auth.apiError
import ru.lorveren.moretv.common.modules.config.MoreTvConfig
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.modules.player.types.playercontroller.PlayerController
import ru.lorveren.moretv.common.player.controllers.AdvertTimeoutController
import ru.lorveren.moretv.common.services.Services
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepositoryImpl
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepositoryImpl
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepositoryImpl
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachability
import ru.lorveren.moretv.common.services.networkreachibilityservice.NetworkReachabilityService
import ru.lorveren.moretv.common.services.networkservice.api.ApiClient
import ru.lorveren.moretv.common.services.networkservice.api.error.ApiFixedError
import ru.lorveren.moretv.common.services.networkservice.api.error.HorusNotAvailableError
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingRepositoryImpl
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.stormwall.StormWallService
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import ru.lorveren.moretv.common.widgets_new.LayoutFactory
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TvProgramRepository
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.core.repositories.SearchRepository
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.modules.player.player.empty.NullComposition
import ru.lorveren.moretv.modules.player.player.streaming.sea.SeaStreamingComposition
import ru.lorveren.moretv.modules.player.player.streaming.valvoro.ValvoroStreamingComposition
import ru.lorveren.moretv.modules.player.player.vod.MovieVodComposition
import ru.lorveren.moretv.navigation.router.DeepLinkRouter
import ru.lorveren.moretv.navigation.router.RootRouter
import ru.lorveren.moretv.navigation.router.ShortcutRouter
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer

object AppModule : Module, KodeinGlobalAware {

    /**
     * Passing true lets each imported module override bindings already in the global container.
     * dataIoc is imported after Services.layer.
     */
    override fun bootstrap() {
        Kodein.global.apply {
            addImport(Services.layer, true)
            addImport(dataIoc, true)
        }
    }

    override fun setup() {
        // Наборы стратегий работы плеера
        PlayerController.register(NullComposition)
        PlayerController.register(MovieVodComposition)
        PlayerController.register(ValvoroStreamingComposition)
        PlayerController.register(SeaStreamingComposition)

        // These three are resolved at once. The delegated vals below are resolved only on first
        // access: stormwallService when a response is validated, memoryLogger and mtConfig further
        // down in setup.
        val networkService: ApiClient = Kodein.global.direct.instance()
        val networkStateService: NetworkReachabilityService = Kodein.global.direct.instance()
        val horusNetworkService: ApiClient = Kodein.global.direct.instance(tag = HorusServiceTag)
        val stormwallService: StormWallService by instance()
        val memoryLogger: MemoryLogger by instance()
        val mtConfig: MoreTvConfig by instance()

        networkService.addMiddleware {
            // Any status other than Reachable stops the request before it is sent, with
            // ApiFixedError.NetworkNotAvailable.
            requestBarrier { if (networkStateService.status !is NetworkReachability.Status.Reachable) throw ApiFixedError.NetworkNotAvailable }
            headers {
                mapOf(
                    "X-OS" to "Android",
                    "X-Build" to "8500",
                    "Content-Type" to "application/json",
                    "Device-Type" to when {
                        App.isTV -> "tv"
                        Kodein.global.direct.instance<Context>().isTablet() -> "tablet"
                        else -> "phone"
                    },
                    "pragma" to "no-cache",
                    "cache-control" to "no-cache"
                )
            }
            // Codes 451, 429 and 417 go only to stormwallService.onError and skip validateStatus,
            // so apiError is never consulted for them here. Every other code goes through
            // validateStatus.
            validateResponse {
                when (it.statusCode) {
                    451 -> stormwallService.onError(451)
                    429 -> stormwallService.onError(429)
                    417 -> stormwallService.onError(417)
                    else -> validateStatus(it)
                }
            }
        }

        horusNetworkService.addMiddleware {
            validateResponse {
                when (it.statusCode) {
                    // A 503 from the Horus client always throws. The error carries a retry delay
                    // in milliseconds.
                    503 -> {
                        // Retry-After is read as whole seconds. For example, "30" gives 30000 ms.
                        // A missing header gives the default 60 * 10 * 1000 = 600000 ms.
                        val retryMs = it.headers["Retry-After"].firstOrNull()?.toLong()?.times(1000) ?: 60 * 10 * 1000L
                        // The response is wrapped in a FuelError so that the request fails with
                        // HorusNotAvailableError as the cause.
                        throw FuelError.wrap(HorusNotAvailableError(it.statusCode.toString(), retryTime = retryMs), it)
                    }

                    else -> validateStatus(it)
                }
            }
        }

        // The memory logger is attached in every environment. The console logger is added only
        // when the current environment is not production.
        Log.addLoggers(memoryLogger)
        if (mtConfig.getCurrentEnvironment() != MoreTvConfig.Environment.production) Log.addLoggers(ConsoleLogger())

        // These values are written onto the config after the middleware above is installed.
        mtConfig.versionCode = "8500"
        mtConfig.versionName = "59.0.0"
    }

    /**
     * This throws whatever the apiError extension derives from the response. When that is null,
     * the response is accepted and nothing happens.
     */
    internal fun validateStatus(response: Response) {
        response.apiError?.also { throw it }
    }

    override fun onUiReady() {

        // Each result is discarded. These calls only make the container create the instances now
        // instead of on first use elsewhere.
        Kodein.global.direct.instance<AppSettingsService>()
        Kodein.global.direct.instance<NetworkReachabilityService>()
        Kodein.global.direct.instance<MoreTvConfig>()
        Kodein.global.direct.instance<AnalyticService>()

    }
}

/**
 * allowSilentOverride lets a binding here replace an earlier one for the same type without being
 * marked as an override. Each singleton is built once, on its first request. Bindings with a
 * creator use a shared factory value. The others pass the binding context to a *Binding function
 * so it can resolve its own dependencies.
 */
internal val dataIoc = Kodein.Module("Core", allowSilentOverride = true) {
    bind<ChannelsRepositoryImpl>() with singleton(creator = channelsRepositoryBinding)
    bind<FavoritesRepositoryImpl>() with singleton(creator = favoritesRepositoryBinding)
    bind<FavoritesNotificationScheduler>() with singleton(creator = favoritesNotificationSchedulerBinding)
    bind<ImpressionsRepositoryImpl>() with singleton(creator = impressionsRepositoryBinding)
    bind<TrackFullInfoRepository>() with singleton(creator = trackFullInfoRepositoryBinding)
    bind<HubTrackConfigRepository>() with singleton(creator = hubTrackConfigRepositoryBinding)
    bind<TvProgramRepository>() with singleton(creator = tvProgramRepositoryBinding)
    bind<VodItemFactory>() with singleton(creator = vodItemFactoryBinding)
    bind<FeaturingRepositoryImpl>() with singleton(creator = featuringRepositoryBinding)
    bind<DeepLinkRouter>() with singleton { DeepLinkRouterBinding(this) }
    bind<ShortcutRouter>() with singleton { ShortcutRouterBinding(this) }
    bind<RootRouter>() with singleton { RootRouterBinding(this) }
    // The generic Router type is served by the mobile router binding, and LayoutFactory below by
    // the mobile layout factory.
    bind<Router>() with singleton { MobileRouterBinding(this) }
    bind<PurchaseService>() with singleton { PurchaseServiceBinding(this) }
    bind<EightColSizer>() with singleton { EightColSizerBinding(this) }
    bind<LayoutFactory>() with singleton { MobileLayoutFactoryBinding(this) }
    // SearchRepositoryFactory is passed directly as the singleton creator, the same way as the
    // lowercase *Binding creators above.
    bind<SearchRepository>() with singleton(creator = SearchRepositoryFactory)
    bind<AlertViewer>() with singleton { AlertViewerBinding(this) }
    bind<AdvertTimeoutController>() with singleton { AdvertTimeoutControllerBinding(this) }
}
