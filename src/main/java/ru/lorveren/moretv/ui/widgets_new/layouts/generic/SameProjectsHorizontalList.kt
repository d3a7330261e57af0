/*
 * A ProjectsHorizontalList whose caller must supply the poster size and spacing instead of relying
 * on the defaults.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.generic

import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.common.widgets_new.widgets.Widget

class SameProjectsHorizontalList(
    widgets: List<Widget>,
    posterSize: PosterSize,
    spacing: Double
) : ProjectsHorizontalList(widgets, posterSize, spacing)
