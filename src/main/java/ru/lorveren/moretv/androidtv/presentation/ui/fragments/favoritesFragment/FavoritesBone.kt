/*
 * Holds the favorites screen's state: the loaded project cards, the widget layout built from them
 * and the job that fetches them. FavoritesFragment assigns `list`, and the setter rebuilds
 * `layout` from it. The fragment then reads `layout` back and attaches it to its view. Focus
 * handling is switched on only while the bone is both active and primary, both after a new list
 * arrives and on every state change. Selecting an item may post an analytics event and then always
 * routes.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.favoritesFragment

import kotlinx.coroutines.Job
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.BoneStateValue
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.NewProjectsHorizontalList
import ru.lorveren.moretv.androidtv.widgets.layouts.concrete.ProjectCardsSize
import ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget.newProjectCardsViewSource
import ru.lorveren.moretv.common.analytics.appmetrica.events.ToProjectFromFavouritesListEvent
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.common.widgets_new.layouts.horizontalScroll
import ru.lorveren.moretv.common.widgets_new.router.Router
import ru.lorveren.moretv.common.widgets_new.router.WithProjectId
import ru.lorveren.moretv.common.widgets_new.widgets.widget

class FavoritesBone : Phalanx(), KodeinGlobalAware {

    private val analyticService: AnalyticService by instance()
    private val router: Router by instance()

    var getFavoritesJob: Job? = null

    var layout: RootLayout? = null

    /**
     * Each assignment replaces `layout` with a new RootLayout holding one horizontal list of
     * normal-size cards, so any view still holding the old layout must be given `layout` again.
     */
    var list: List<ProjectCard> = listOf()
        set(value) {
            field = value
            val widget = widget(FavoritesDataSource(value), viewSource = newProjectCardsViewSource())
            val horizontalList = NewProjectsHorizontalList(listOf(widget), itemSize = ProjectCardsSize.normal).horizontalScroll()
            layout = RootLayout(listOf(horizontalList))
            // When the bone is inactive or not primary, the new layout keeps its default focus
            // handling until onStateChange runs while active and primary.
            if (isActive && isPrimary) {
                layout?.handleFocuses = true
                layout?.invalidateLayout()
            }
        }

    override val seed = { FavoritesFragment() }

    /**
     * FavoritesFragment.setupFirstFocus sets this to false after giving focus to the first
     * element.
     */
    var isFirstOpenBone: Boolean = true

    /**
     * The analytics event is posted only when the item carries a project id that matches a loaded
     * card. Navigation happens in every case, including for items without a project id.
     */
    fun onItemSelect(item: Any) {
        if (item is WithProjectId) {
            list.firstOrNull { it.projectId == item.projectId }
                ?.let { card ->
                    analyticService.post(ToProjectFromFavouritesListEvent(card.projectId))
                }
        }
        router.navigateToItem(item, this)
    }

    override fun onStateChange(state: BoneStateValue) {
        super.onStateChange(state)
        if (isActive && isPrimary) {
            layout?.handleFocuses = true
            layout?.invalidateLayout()
        }
    }
}
