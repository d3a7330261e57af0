/*
 * Describes a layout widget with an id and title, plus a content path string and a Projects style.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.Projects

interface FavouritesCollectionPrototype : LayoutWidgetPrototype, WithId, WithTitle {
    val contentPath: String
    val style: Projects.Style
}
