/*
 * Runs the catalog screen for one project type, filling its grid from getGridCategory(type). At
 * construction it subscribes to purchase updates, and any update refetches the grid. Item
 * selections are routed by kind. A slider slide with a link is published on customTabsLink. A
 * lucky-widget item posts a click event and opens the lucky screen, whose callback opens a project
 * screen. All other items go to the parent handler. Turning the bone active posts a page-view
 * event.
 */
package ru.lorveren.moretv.modules.category

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl
import ru.lorveren.moretv.im_lucky.LuckyWidgetItem
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetScreenClickEvent
import ru.lorveren.moretv.modules.main.MainBone
import ru.lorveren.moretv.navigation.ScrollableToTop
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.router.BoneRouter
import ru.lorveren.moretv.router.Screen
import ru.lorveren.moretv.ui.widgets_new.models.SliderWithPosition

class CategoryDetailBone(private val type: Project.ProjectType) : ShelfBone(
    holder = GridHolder(
        V2PartialGrid({ getGridCategory(type) }),
        ProjectsScrollListenerAnalyticsImpl("catalog")
    ),
    defaultGrid = MainBone.getDefaultGrid(),
    insets = UIEdgeInsets(32.0, 0.0, 16.0, 0.0), 24),
    KodeinGlobalAware, PurchaseService.Listener, ScrollableToTop, CoroutineScope by EntityScope(),
    KoinComponent {

    override val analyticsScreenName: String = "catalog"

    // This must stay below analyticsScreenName, because property initializers run in declaration
    // order and the screen name would still be unset if read earlier.
    private val analyticsHandler = AnalyticsLayoutHandler(analyticsScreenName, CompilationSource.DEFAULT, CompilationType.EMBEDDED)

    private val purchaseService: PurchaseService by instance()

    // With no replay or buffer, emit suspends until current collectors take the link, and a link
    // emitted while nobody collects is lost.
    private val _customTabsLink: MutableSharedFlow<String> = MutableSharedFlow()
    private val boneRouter: BoneRouter by inject()
    val customTabsLink: SharedFlow<String> = _customTabsLink.asSharedFlow()

    override val seed: () -> CategoryDetailFragment = {
        CategoryDetailFragment()
    }


    init {
        // This resolves the Kodein-backed purchaseService right away, so the global container must
        // be configured before this bone is constructed.
        purchaseService.listeners.addDelegate(this)
    }

    override fun errorBillingUnavailable() {}
    override fun purchasesActualized() {}

    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {
        // Every update reason triggers a refetch, so the grid is rebuilt to match the new purchase
        // state.
        fetchGrid()
    }

    override fun purchaseCanceled() {}

    override fun onItemSelect(item: Any) {
        analyticsHandler.sendEvent(item)

        when (item) {
            is SliderWithPosition -> {
                // The position must be a valid index into slides, otherwise this throws before any
                // routing happens.
                val target = item.slider.slides[item.position].link
                if (!target.isNullOrEmpty()) {
                    // emit is a suspend call and this method is not, so it is launched in the
                    // bone's own scope.
                    launch(Dispatchers.IO) {
                        _customTabsLink.emit(target)
                    }
                } else {
                    // A null or empty link falls back to the parent's default handling of the
                    // slider.
                    super.onItemSelect(item)
                }
            }
            is LuckyWidgetItem -> {
                analyticService.post(LuckyWidgetScreenClickEvent(analyticsScreenName))
                boneRouter.navigateTo(
                    this,
                    Screen.ImLuckyScreen(
                        null,
                        navigateToProjectScreen = { projectIdInternal, seasonNumberZeroBased ->
                            boneRouter.navigateTo(
                                this,
                                Screen.ProjectScreenTrack(
                                    projectId = projectIdInternal,
                                    trackId = seasonNumberZeroBased,
                                    isLuckyFeature = true
                                )
                            )
                        }
                    )
                )
            }
            else -> {
                super.onItemSelect(item)
            }
        }
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            // The parent state is updated first. The event fires only on a true assignment, so
            // each activation posts one page view.
            super.isActive = value
            if (value) {
                analyticService.post(PageViewEvent(analyticsScreenName, type.analyticsName))
            }
        }

    // This does nothing unless the sibling is a CategoryDetailFragment.
    override fun scrollToTop() {
        (sibling as? CategoryDetailFragment)?.scrollToTop()
    }
}
