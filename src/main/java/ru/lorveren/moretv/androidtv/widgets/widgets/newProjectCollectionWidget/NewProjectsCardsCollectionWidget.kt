/*
 * Builds a collection widget of ProjectCard items for one path, loaded by a ProjectsCardsSource.
 * The companion invoke creates the source and a card view source, and hands showCard to each card
 * view so that it runs on every bind.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectsCardsSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

class NewProjectsCardsCollectionWidget private constructor(
    val collectionPath: String,
    val projectsSource: ProjectsCardsSource,
    viewSource: ViewSource<ProjectCard>,
    name: String?,
    contentId: Int?,
    screen: String?,
) : AbstractWidget<ProjectCard>(
    dataSource = projectsSource,
    viewSource = viewSource,
    name = name,
    contentId = contentId,
    screen = screen
) {
    /**
     * Taken from the path's hashCode, so widgets on the same path share a uuid.
     */
    override val uuid = collectionPath.hashCode()

    companion object {
        operator fun invoke(
            path: String,
            name: String? = null,
            contentId: Int? = null,
            screen: String? = null,
            showCard: (WidgetItem<ProjectCard>) -> Unit
        ): NewProjectsCardsCollectionWidget {
            // The widget name becomes the source's collectionName.
            val source = ProjectsCardsSource(path = path, collectionName = name)
            // Each call makes a new recycler, so card views that hold this showCard are not reused
            // by other widgets.
            val viewSource = newProjectCardsViewSource(showCard)
            return NewProjectsCardsCollectionWidget(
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
