/*
 * Derives its content path from the id and always uses a small-scale style, so id 42 gives
 * WidgetSameProjects/42.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects

class SameProjectsPrototype(override val contentId: Int, override val title: String?) : ProjectsCollectionPrototype {
    override val contentPath: String = "WidgetSameProjects/$contentId"

    override val style: Projects.Style = Projects.Style(Projects.Scale.small)

    companion object {
        const val path = "WidgetSameProjects"
    }
}
