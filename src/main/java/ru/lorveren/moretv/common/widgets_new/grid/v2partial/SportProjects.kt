/*
 * Declares SportProjects, an OrderedWidget with a required contentId and an optional title.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class SportProjects(
    override val contentId: String,
    override val title: String?,
): OrderedWidget, WithId, WithTitle
