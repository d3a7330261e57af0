/*
 * Assembles the "Core" Kodein module, which registers each repository, factory, router and viewer
 * as a singleton built by its own provider object. Each provider receives the binding context and
 * pulls its dependencies from it. Singletons are created lazily on first retrieval, so
 * dependencies such as TvDeepLinkRouter for Router, or TrackFullInfoRepository and
 * HubTrackConfigRepository for VodItemFactory, resolve from the same container whatever their
 * order in the block. AuthService, PurchaseService and the track repositories are not bound in
 * this module, so retrieving a binding that needs them fails unless the container also holds
 * bindings for them.
 */
package ru.lorveren.moretv.androidtv

import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

import ru.lorveren.moretv.androidtv.navigation.TvDeepLinkRouter
import ru.lorveren.moretv.androidtv.presentation.ui.fragments.states.AlertViewerImpl
import ru.lorveren.moretv.common.models.HubTrackConfigRepository
import ru.lorveren.moretv.common.modules.player.VodItemFactory
import ru.lorveren.moretv.common.services.channelservice.ChannelsRepositoryImpl
import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseRepository
import ru.lorveren.moretv.common.services.errorResponse.ErrorResponseScheduler
import ru.lorveren.moretv.common.services.favouritesservice.FavoritesRepository
import ru.lorveren.moretv.common.services.impressionsservice.ImpressionsRepository
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV1Repository
import ru.lorveren.moretv.common.services.repos.ProjectsCollectionsV3Repository
import ru.lorveren.moretv.common.services.repos.TrackFullInfoRepository
import ru.lorveren.moretv.common.widgets_new.LayoutFactory
import ru.lorveren.moretv.common.widgets_new.router.Router

// Declared before dataIoc so it is initialized when the module is built.
private val coreBindings: Kodein.Builder.() -> Unit = {
    bind<ChannelsRepositoryImpl>() with singleton { ChannelsRepositoryBinding(this) }
    bind<FavoritesRepository>() with singleton { FavoritesRepositoryProvider(this) }
    bind<ImpressionsRepository>() with singleton { ImpressionsRepositoryProvider(this) }
    bind<ErrorResponseRepository>() with singleton { ErrorResponseRepositoryProvider(this) }
    bind<ErrorResponseScheduler>() with singleton { ErrorResponseSchedulerProvider(this) }
    bind<ProjectsCollectionsV3Repository>() with singleton { ProjectsCollectionsV3RepositoryBinding(this) }
    bind<ProjectsCollectionsV1Repository>() with singleton { ProjectsCollectionsV1RepositoryBinding(this) }
    bind<TrackFullInfoRepository>() with singleton { TrackFullInfoRepositoryBinding(this) }
    bind<HubTrackConfigRepository>() with singleton { HubTrackConfigRepositoryBinding(this) }
    bind<VodItemFactory>() with singleton { VodItemFactoryBinding(this) }
    bind<TvDeepLinkRouter>() with singleton { TvDeepLinkRouterBinding(this) }
    bind<Router>() with singleton { TvRouterBinding(this) }
    bind<LayoutFactory>() with singleton { TvLayoutFactoryBinding(this) }
    bind<AlertViewerImpl>() with singleton { AlertViewerImplBinding(this) }
}

/**
 * allowSilentOverride = true lets these bindings replace bindings of the same types already in the
 * container without marking each one with overrides = true.
 */
internal val dataIoc = Kodein.Module("Core", allowSilentOverride = true, init = coreBindings)
