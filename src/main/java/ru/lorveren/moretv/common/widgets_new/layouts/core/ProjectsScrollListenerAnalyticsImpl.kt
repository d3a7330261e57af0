/*
 * Tracks which project cards each horizontal widget has shown while it is scrolled, and posts a
 * RenderedProjectEvent with the collected ids. State is kept per key built from screen, title and
 * content id: the furthest position reached, the lowest position reached, and the list of project
 * ids seen.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

class ProjectsScrollListenerAnalyticsImpl(override val screen: String) : ProjectsScrollListenerAnalytics, KoinComponent {
    private val analyticsService: AnalyticService by inject()

    /**
     * Project ids seen per widget key, appended in the order they arrive and never deduplicated,
     * so one id can appear more than once.
     */
    private val widgetMap = mutableMapOf<String, MutableList<Int>>()
    private val widgetScrollPosition = mutableMapOf<String, Int>()
    private val widgetMinScrollPosition = mutableMapOf<String, Int>()

    override fun checkScrollPosition(widgetItem: WidgetItem<ProjectCard>) {
        val widgetProject = widgetItem.value ?: return
        val position = widgetItem.position
        // Widgets that share screen, title and content id share one entry in all three maps.
        val key = "${widgetItem.widgetScreen} ${widgetItem.widgetTitle} ${widgetItem.widgetContentId}"

        // The first item seen for a key sets both bounds to its position and posts nothing; for
        // example, a first item at 3 gives max 3 and min 3.
        if (!widgetScrollPosition.containsKey(key) || !widgetMap.containsKey(key) || !widgetMinScrollPosition.containsKey(key)) {
            val project = mutableListOf<Int>()
            project.add(widgetProject.projectId)

            widgetScrollPosition[key] = position
            widgetMinScrollPosition[key] = position
            widgetMap[key] = project
        } else {
            val scrollValue = widgetScrollPosition[key] ?: 0
            val projects = widgetMap[key]

            // Backward scroll: with min 3, positions 2 and then 0 are appended and lower min to 0,
            // and only reaching 0 posts. Once min is 0, nothing more is added backward.
            if (position <= scrollValue) {
                if (widgetMinScrollPosition[key] ?: 0 > 0) {
                    projects?.add(widgetProject.projectId)

                    widgetMinScrollPosition[key] = position

                    if (position == 0) {
                        projects?.let {
                            postAnalytics(widgetItem.widgetScreen ?: "", widgetItem.widgetTitle ?: "", "${widgetItem.widgetContentId}", it.joinToString(", "))
                        }
                    }
                }
            } else {
                // A position past the max seen appends the id, raises the max and posts the whole
                // list at once, so every forward step posts again.
                projects?.add(widgetProject.projectId)
                widgetScrollPosition[key] = position

                projects?.let {
                    postAnalytics(widgetItem.widgetScreen ?: "", widgetItem.widgetTitle ?: "", "${widgetItem.widgetContentId}", it.joinToString(", "))
                }
            }
        }
    }

    private fun postAnalytics(screen: String, widgetTitle: String, widgetId: String, projectIds: String) {
        val getProjectsEvent = RenderedProjectEvent(
            screenName = screen, title = widgetTitle, widgetId = widgetId, projectIds = projectIds
        )
        analyticsService.post(getProjectsEvent)
    }
}
