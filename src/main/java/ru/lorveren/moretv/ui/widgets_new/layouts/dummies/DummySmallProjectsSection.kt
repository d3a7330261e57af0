/*
 * Builds a projects section as two layouts in order: a header from dummySectionHeader, followed by
 * a horizontal list of ten null project cards.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.dummies

import ru.lorveren.more.tv.project_card.utils.getPosterSizeForHorizontalScrollable
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.layouts.core.SimpleLayout
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.EightColSizer
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCardsSize
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectsHorizontalList
import ru.lorveren.moretv.ui.widgets_new.widgets.projectCardViewSource

/**
 * getPosterSizeForHorizontalScrollable runs once, when the view source is built, so every card
 * shares that poster size. Spacing between cards is fixed at 16.0, and sizer and size do not reach
 * the returned layouts.
 */
fun dummyProjectsSection(
    sizer: EightColSizer,
    size: ProjectCardsSize
): List<SimpleLayout> {
    return listOf(
        dummySectionHeader(),
        ProjectsHorizontalList(
            widgets = listOf(
                widget(
                    dataSource = staticDataSource(List(10) { null }),
                    viewSource = projectCardViewSource(posterSize = getPosterSizeForHorizontalScrollable())
                )
            ),
            spacing = 16.0
        )
    )
}
