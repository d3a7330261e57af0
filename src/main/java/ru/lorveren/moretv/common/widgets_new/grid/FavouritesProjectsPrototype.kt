/*
 * A project-collection prototype where every field except style has a default, so callers may pass
 * only a style; the default title is Избранное.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects

class FavouritesProjectsPrototype(
        override val contentId : Int? = -1,
        override val contentPath : String = "",
        override val style: Projects.Style,
        override val title: String? = "Избранное"
) : ProjectsCollectionPrototype {

    companion object {
        const val path = "WidgetFavouritesProjects"
    }
}
