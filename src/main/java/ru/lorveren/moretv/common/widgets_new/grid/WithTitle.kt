/*
 * A mixin that exposes a nullable title, which ProjectTrackPickerPrototype.ProjectSeason narrows
 * to a non-null String.
 */
package ru.lorveren.moretv.common.widgets_new.grid

interface WithTitle {
    val title: String?
}
