/*
 * The shared shape of project-list prototypes: an id and a title, plus a content path and a
 * display style.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects

interface ProjectsCollectionPrototype : LayoutWidgetPrototype, WithId, WithTitle {
    val contentPath: String

    val style: Projects.Style
}
