/*
 * A project-list prototype that takes every field from the caller, unlike SameProjectsPrototype
 * and WatchedAlongWithProjectPrototype, which derive their path and style.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects

/**
 * Класс прототипа для виджета проектов.
 */

class ProjectsPrototype(
        override val contentId: Int,
        override val contentPath: String,
        override val style: Projects.Style,
        override val title: String?
) : ProjectsCollectionPrototype {

    companion object {
        const val path = "WidgetProjects"
    }
}
