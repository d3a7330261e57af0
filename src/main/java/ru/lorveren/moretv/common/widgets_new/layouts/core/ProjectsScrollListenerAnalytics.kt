package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

/**
 * Gets project card items while scrolling. The results are tied to screen.
 */
interface ProjectsScrollListenerAnalytics {
    fun checkScrollPosition(widgetItem: WidgetItem<ProjectCard>)

    val screen: String // название текущего экрана, на котором происходит скролл
}
