/*
 * Provides two builders, one for a project cover and one for a project description. Each wraps a
 * single widget whose static source holds exactly one null item, and neither takes a sizer.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.dummies

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectCoverLayout
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.ProjectDescriptionLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.projectCoverViewSource
import ru.lorveren.moretv.ui.widgets_new.widgets.projectDescriptionViewSource

/**
 * One null item gives one cover widget slot inside the returned single-layout list.
 */
fun dummyProjectCover(): List<ProjectCoverLayout> = listOf(
    ProjectCoverLayout(
        widgets = listOf(
            widget(
                dataSource = staticDataSource(List(1) { null }),
                viewSource = projectCoverViewSource
            )
        )
    )
)

/**
 * Same shape as the cover builder, but it renders through projectDescriptionViewSource.
 */
fun dummyProjectDescription(): List<ProjectDescriptionLayout> = listOf(
    ProjectDescriptionLayout(
        widgets = listOf(
            widget(
                dataSource = staticDataSource(List(1) { null }),
                viewSource = projectDescriptionViewSource
            )
        )
    )
)
