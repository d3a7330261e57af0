/*
 * Builds a collection widget of WatchedAlongWithProjectu421ard cards, loaded by a
 * ProjectsCardsV1Source for one collection path. Callers go through the companion invoke, which
 * creates the source and the view source from the path and name.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget

import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectsCardsV1Source
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class NewProjectsCardsCollectionV1Widget private constructor(
    val collectionPath: String,
    val projectsSource: ProjectsCardsV1Source,
    viewSource: ViewSource<WatchedAlongWithProjectu421ard>,
    name: String?,
    contentId: Int?,
    screen: String?,
) : AbstractWidget<WatchedAlongWithProjectu421ard>(
    dataSource = projectsSource,
    viewSource = viewSource,
    name = name,
    contentId = contentId,
    screen = screen
) {
    /**
     * Taken from the path's hashCode, so two widgets on the same path get the same uuid.
     */
    override val uuid = collectionPath.hashCode()

    companion object {
        operator fun invoke(
            path: String,
            name: String? = null,
            contentId: Int? = null,
            screen: String? = null
        ): NewProjectsCardsCollectionV1Widget {
            // The name is passed both to the source and to the widget.
            val source = ProjectsCardsV1Source(path = path, name = name)
            // These card views come from the shared ViewsRecycler pool.
            val viewSource = watchedAlongWithProjectCardsViewSource()
            return NewProjectsCardsCollectionV1Widget(
                collectionPath = path,
                projectsSource = source,
                viewSource = viewSource,
                name = name,
                contentId = contentId,
                screen = screen
            )
        }
    }
}
