/*
 * Drives the main shelf screen: its grid comes from the "main" grid resource, and a fixed list of
 * dummy sections serves as the default grid, with a 16-unit bottom inset and spacing of 24. On
 * construction it registers with the purchase service, and every purchase update refetches the
 * grid. Item selections go through the base handling first and are then reported to an analytics
 * handler, and each activation posts a page view event. State changes while the bone is primary
 * reset the resume-playback widget's data source. MainFragment is the view side: seed creates it,
 * and scrollToTop forwards to it when it is the sibling.
 */
package ru.lorveren.moretv.ui

import kotlin.reflect.KClass

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.BoneStateValue

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.services.purchaseservice.PurchaseService
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.widgets
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResource
import ru.lorveren.moretv.core.types.FirstLvlBone
import ru.lorveren.moretv.modules.tv.StreamPlaybackController
import ru.lorveren.moretv.modules.tv.WithStreamPlaybackController
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyDigestSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyDistributorsSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyPlaybackSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummyProjectsSection
import ru.lorveren.moretv.ui.widgets_new.layouts.dummies.dummySliderSection
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.DigestsCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.LifestreamCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCardsSize
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectsHorizontalList
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ResumePlaybackCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.ResumePlaybackCollectionWidget

/**
 * The loader reads the "main" grid resource, and getOrThrow rethrows any read failure inside the
 * loader.
 */
class MainBone : ShelfBone(
    holder = GridHolder(loader = V2PartialGrid({ GridResource.read("main").getOrThrow() })),

    defaultGrid = defaultGrid,
    insets = MainBoneInsets(),
    spacing = 24
), PurchaseService.Listener, WithStreamPlaybackController, FirstLvlBone {
    override val analyticsScreenName = "main"

    // Pairs layout classes with the names used in shelf visibility analytics;
    // ProjectsHorizontalList is paired with an empty string.
    override var shelfVisibilityAnalyticTypes: ArrayList<Pair<KClass<out LayoutWindow>, String>> =
        arrayListOf(
            Pair(
                ResumePlaybackCollectionLayout::class,
                "continue_watching"
            ),
            Pair(ProjectsHorizontalList::class, ""),
            Pair(DigestsCollectionLayout::class, "digests"),
            Pair(
                LifestreamCollectionLayout::class,
                "live"
            )
        )

    // Declared after analyticsScreenName because it reads that value during construction, so
    // events are reported under "main".
    private val analyticsHandler: AnalyticsLayoutHandler = AnalyticsLayoutHandler(
        screenName = analyticsScreenName,
        compilationSource = CompilationSource.DEFAULT,
        compilationType = CompilationType.EMBEDDED
    )

    // Kodein resolves the service on first access, which happens in init.
    private val purchaseService: PurchaseService by instance()

    override val seed: () -> MainFragment = { MainFragment() }

    // Created on first use and bound to this bone.
    override val streamPlaybackController: StreamPlaybackController by lazy {
        StreamPlaybackController(this)
    }

    init {
        // Registers this bone so purchasesUpdated is called when purchases change.
        purchaseService.listeners.addDelegate(this)
    }

    // The reason is ignored, so every kind of update triggers the same full refetch.
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.UpdateReason) {
        fetchGrid()
    }

    // Does nothing and returns null when the sibling is not a MainFragment.
    fun scrollToTop() = (sibling as? MainFragment)?.scrollToTop()

    // The base selection handling runs before the analytics event is sent.
    override fun onItemSelect(item: Any) {
        super.onItemSelect(item)
        analyticsHandler.sendEvent(item)
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        // Only the primary bone resets the continue-watching data.
        if (isPrimary) {
            updateResumePlaybackWidget()
        }
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            // Each assignment of true posts another page view, even if the bone was already
            // active; false only updates the base state.
            if (value) analyticService.post(PageViewEvent("main"))
        }

    // Resets the data source of the first ResumePlaybackCollectionWidget in the layout; does
    // nothing if the layout is null or has no such widget.
    private fun updateResumePlaybackWidget() {
        (this.layout?.widgets()
            ?.find { widget -> widget is ResumePlaybackCollectionWidget } as? AbstractWidget<*>)
            ?.dataSource
            ?.reset()
    }

    companion object : KodeinGlobalAware {
        /**
         * Resolved from the global Kodein container on first use.
         */
        private val sizer: EightColSizer by instance()
        /**
         * Rebuilt on every access. It sizes the sections with the sizer and flattens them in this
         * order: slider, distributors, playback, large projects, small projects, playback, large
         * projects and digest.
         */
        val defaultGrid
            get() = listOf(
                dummySliderSection(),
                dummyDistributorsSection(sizer),
                dummyPlaybackSection(sizer),
                dummyProjectsSection(sizer, ProjectCardsSize.large),
                dummyProjectsSection(sizer, ProjectCardsSize.small),
                dummyPlaybackSection(sizer),
                dummyProjectsSection(sizer, ProjectCardsSize.large),
                dummyDigestSection(sizer)
            ).flatten()
    }
}
