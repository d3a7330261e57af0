/*
 * Backs the search results screen by owning a SearchWidget fed by the given listener. Once its
 * fragment's view exists, the fragment calls initItems, which passes the widget back to
 * SearchResultFragment.initItems for layout. Taps come back through onItemSelect, which sends an
 * analytics event with the current query and then asks the injected router to navigate.
 */
package ru.lorveren.moretv.modules.search.views

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics.handlers.AnalyticsLayoutHandler
import ru.lorveren.moretv.common.analytics.AnalyticsScreenNameProvider
import ru.lorveren.moretv.common.analytics.CompilationSource
import ru.lorveren.moretv.common.analytics.CompilationType
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SearchResponseListener
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.ui.widgets_new.models.ProjectCardWithPosition
import ru.lorveren.moretv.ui.widgets_new.models.SearchProjectCard
import ru.lorveren.moretv.ui.widgets_new.widgets.SearchWidget

class SearchResultBone(
    val listener: SearchResponseListener
) : Phalanx(), SearchGroupIndicator, AnalyticsScreenNameProvider, KodeinGlobalAware {

    override val analyticsScreenName = "catalog"
    override val seed: () -> SearchResultFragment = { SearchResultFragment() }

    private val router: Router by instance()

    private val analyticLayoutHandler = AnalyticsLayoutHandler(
        screenName = "catalog",
        compilationSource = CompilationSource.DEFAULT,
        compilationType = CompilationType.EMBEDDED
    )

    /**
     * Reads and writes go straight to the widget; searchWidget is initialised further down, which
     * works because these accessors run only after construction.
     */
    var searchString: String
        get() = searchWidget.searchString
        set(value) {
            searchWidget.searchString = value
        }

    private val searchWidget = SearchWidget(listener)

    fun stopSearch() {
        searchWidget.stopSearch()
    }

    /**
     * Throws ClassCastException if sibling is null or not a SearchResultFragment, so it must run
     * only once that fragment is attached.
     */
    fun initItems() {
        (sibling as SearchResultFragment).initItems(searchWidget)
    }

    fun onItemSelect(item: Any) {
        // Tapped values of any other type are ignored, with no analytics event and no navigation.
        if (item !is ProjectCardWithPosition) return
        analyticLayoutHandler.sendEvent(
            SearchProjectCard(
                projectCardWithPosition = item,
                query = searchString
            )
        )
        router.navigateToItem(item, this)
    }
}
