package ru.lorveren.moretv.modules.app

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton
import ru.lorveren.moretv.common.models.HubTrackConfigRepository
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.player.controllers.AdvertTimeoutController
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepositoryImpl
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesNotificationScheduler
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepositoryImpl
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepositoryImpl
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.services.repos.featuringrepository.FeaturingRepositoryImpl
import ru.lorveren.moretv.common.ui.popup.AlertViewer
import ru.lorveren.moretv.common.widgets_new.LayoutFactory
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TvProgramRepository
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.core.repositories.SearchRepository
import ru.lorveren.moretv.navigation.router.DeepLinkRouter
import ru.lorveren.moretv.navigation.router.RootRouter
import ru.lorveren.moretv.navigation.router.ShortcutRouter
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer

/**
 * allowSilentOverride lets a module imported later rebind any of these types without declaring
 * override, and the last binding silently wins. Each singleton is created on first retrieval, then
 * shared for the container's lifetime.
 */
internal val dataIoc = Kodein.Module("Core", allowSilentOverride = true) {
    bind<ChannelsRepositoryImpl>() with singleton(creator = channelsRepositoryBinding)
    bind<FavoritesRepositoryImpl>() with singleton(creator = favoritesRepositoryBinding)
    bind<FavoritesNotificationScheduler>() with singleton(creator = favoritesNotificationSchedulerBinding)
    bind<ImpressionsRepositoryImpl>() with singleton(creator = impressionsRepositoryBinding)
    bind<TrackFullInfoRepository>() with singleton(creator = trackFullInfoRepositoryBinding)
    bind<HubTrackConfigRepository>() with singleton(creator = hubTrackConfigRepositoryBinding)
    bind<TvProgramRepository>() with singleton(creator = tvProgramRepositoryBinding)
    // Its creator resolves TrackFullInfoRepository and HubTrackConfigRepository, so those
    // singletons are built first if not yet created.
    bind<VodItemFactory>() with singleton(creator = vodItemFactoryBinding)
    bind<FeaturingRepositoryImpl>() with singleton(creator = featuringRepositoryBinding)
    bind<DeepLinkRouter>() with singleton { DeepLinkRouterBinding(this) }
    bind<ShortcutRouter>() with singleton { ShortcutRouterBinding(this) }
    bind<RootRouter>() with singleton { RootRouterBinding(this) }
    bind<Router>() with singleton { MobileRouterBinding(this) }
    bind<PurchaseService>() with singleton { PurchaseServiceBinding(this) }
    bind<EightColSizer>() with singleton { EightColSizerBinding(this) }
    bind<LayoutFactory>() with singleton { MobileLayoutFactoryBinding(this) }
    bind<SearchRepository>() with singleton(creator = SearchRepositoryFactory)
    bind<AlertViewer>() with singleton { AlertViewerBinding(this) }
    bind<AdvertTimeoutController>() with singleton { AdvertTimeoutControllerBinding(this) }
}
