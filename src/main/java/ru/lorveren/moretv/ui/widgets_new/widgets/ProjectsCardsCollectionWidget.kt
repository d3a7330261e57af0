/*
 * Shows project cards loaded from a collection path, at most limit of them, with a show-more
 * control. invoke builds one ProjectsCardsSource and derives two sources from it: a truncated list
 * whose cards carry analytics metadata for display, and a ShowMoreDataSource. The init block and
 * both data source callbacks call updateMoreVisibility. It counts the full source's non-null items
 * and turns show more on only when that count exceeds limit.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.common.analytics.AnalyticsNameable
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.map
import ru.lorveren.moretv.common.widgets_new.generic.transform
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectsCardsSource
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ShowMoreDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

class ProjectsCardsCollectionWidget private constructor(val collectionPath: String,
                                                        val projectsSource: ProjectsCardsSource,
                                                        private val limitedSource: DataSource<ProjectCard>,
                                                        val showMoreSource: ShowMoreDataSource<ProjectsCardsSource>,
                                                        viewSource: ViewSource<ProjectCard>,
                                                        name: String?,
                                                        contentId: Int?,
                                                        screen: String?)
    : AbstractWidget<ProjectCard>(limitedSource, viewSource, name, contentId, screen) {

    companion object {
        operator fun invoke(
            path: String,
            name: String? = null,
            contentId: Int? = null,
            screen: String? = null,
            posterSize: PosterSize,
            showCard: (WidgetItem<ProjectCard>) -> Unit
        ): ProjectsCardsCollectionWidget {
            // This single source backs both the truncated list and the show-more source, so both
            // read the same loaded data.
            val source = ProjectsCardsSource(path, name)
            // transform keeps the first limit cards and map tags each one with the widget name, or
            // an empty string when name is null. For example, 35 loaded cards display 20.
            return ProjectsCardsCollectionWidget(path, source,
                    source.transform { it.take(limit) }
                            .map { it?.withMeta(AnalyticsNameable.Default(name ?: "")) },
                    ShowMoreDataSource(source),
                    projectCardViewSource(showCard,posterSize), name, contentId, screen)
        }

        // Number of cards shown before "show more" becomes active
        const val limit = 20
    }

    /**
     * Derived only from the path, so two widgets built with the same path get equal uuids whatever
     * their name or screen.
     */
    override val uuid: Int = collectionPath.hashCode()

    init {
        // Sets the initial state from whatever data the source already holds when the widget is
        // built.
        updateMoreVisibility()
    }

    private fun updateMoreVisibility() {
        // Nulls are dropped before counting. For example, 25 entries with 6 nulls give 19, which
        // is not above 20, so show more stays off. Exactly 20 cards also leaves it off.
        showMoreSource.isActive = projectsSource.data.filterNotNull().size > limit
    }

    override fun dataSourceStateChanged() {
        super.dataSourceStateChanged()
        updateMoreVisibility()
    }


    /**
     * Visibility is also recomputed after a failed update, so it tracks the data the source still
     * holds.
     */
    override fun dataSourceUpdateFailed(error: Throwable) {
        super.dataSourceUpdateFailed(error)
        updateMoreVisibility()
    }
}
