/*
 * Sets up a catalog shelf for one project type whose widget grid is read from a grid resource
 * keyed by that type's category, with a lucky widget appended at the end. The shelf starts from
 * defaultGrid, and onGridFetched marks the grid as loaded. Analytics run through the inherited
 * analyticService: a page view when the shelf becomes active, and click events for filtered
 * project cards and lucky widget items.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments

import kotlin.reflect.KClass

import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummyDigestSection
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.dummies.dummyProjectsSection
import ru.lorveren.moretv.common.analytics.appmetrica.events.PageViewEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.filters.FilterProjectClickEvent
import ru.lorveren.moretv.common.models.FilteredProjectCard
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.widgets_new.ShelfBone
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResourceTV
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.LuckyWidgetGrid
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid
import ru.lorveren.moretv.common.widgets_new.layouts.GridHolder
import ru.lorveren.moretv.common.widgets_new.layouts.UIEdgeInsets
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.ProjectsScrollListenerAnalyticsImpl
import ru.lorveren.moretv.im_lucky.analytics.LuckyWidgetScreenClickEvent
import ru.lorveren.moretv.im_lucky_tv.presentation.widget.LuckyWidgetItem

class CategoryBone(val type: Project.ProjectType) : ShelfBone(
    GridHolder(
        V2PartialGrid(
            {
                // Category widgets followed by the lucky widget
                val result = GridResourceTV.read(
                    type.categoryType
                ).getOrThrow()
                /**
                 * getOrThrow rethrows a failed read out of the loader rather than yielding an
                 * empty list; on success the widgets are copied into a mutable list so
                 * LuckyWidgetGrid always comes last, after every category widget.
                 */
                val res = arrayListOf<OrderedWidget>()
                res.addAll(result)
                res.add(LuckyWidgetGrid())
                res
            }
        ),
        ProjectsScrollListenerAnalyticsImpl("catalog")
    ),
    defaultGrid,
    UIEdgeInsets(40.0),
    0,
) {
    // Becomes true after the first fetch completes, whether it succeeded or failed, and nothing in
    // this class resets it.
    var gridLoaded = false

    override val seed: () -> CategoryFragment = { CategoryFragment() }

    override val analyticsScreenName: String
        get() = "category"

    override var shelfVisibilityAnalyticTypes = arrayListOf<Pair<KClass<out LayoutWindow>, String>>(
        ProjectsHorizontalList::class as KClass<out LayoutWindow> to ""
    )

    // Also sent as the value of the page view event posted from isActive.
    override var eventValueForShowVisibilityEvent: String? = type.analyticsName

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            super.isActive = value
            // Posts on every assignment of true, including true to true, so repeated activation
            // logs repeated page views; false only updates the base state.
            if (value)
                analyticService.post(PageViewEvent(analyticsScreenName, eventValueForShowVisibilityEvent))
        }

    override fun onItemSelect(item: Any) {
        super.onItemSelect(item)
        // Other item types get only the base handling, with no extra analytics.
        when (item) {
            is FilteredProjectCard -> analyticService.post(FilterProjectClickEvent(item.id))
            is LuckyWidgetItem -> analyticService.post(LuckyWidgetScreenClickEvent(analyticsScreenName))
        }
    }

    override fun onGridFetched(result: Result<List<LayoutWindow>>) {
        // The base handler runs first; the flag is set even when result is a failure.
        super.onGridFetched(result)
        gridLoaded = true
    }

    companion object {
        /**
         * Three normal-size dummy project sections followed by one dummy digest section, flattened
         * in that order into a single list.
         */
        val defaultGrid = listOf(
            dummyProjectsSection(ProjectCardsSize.normal),
            dummyProjectsSection(ProjectCardsSize.normal),
            dummyProjectsSection(ProjectCardsSize.normal),
            dummyDigestSection()
        ).flatten()
    }
}
