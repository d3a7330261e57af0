/*
 * Wraps a single project in the generic widget machinery. The private constructor takes any data
 * and view sources, and the companion invoke lets callers write ProjectDescriptionWidget(id) while
 * it picks both: a project data source keyed by the id and the projectDescriptionViewSource
 * property.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.ProjectDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ProjectDescriptionWidget private constructor(dataSource: DataSource<Project>,
                                                   viewSource: ViewSource<Project>,
                                                   name: String? = null)
    : AbstractWidget<Project>(dataSource, viewSource, name) {

    companion object {
        operator fun invoke(
            projectId: Int,
            name: String? = null
        ): ProjectDescriptionWidget {
            // Each call builds its own ProjectDataSource for the given id, and name stays null
            // unless the caller passes one.
            return ProjectDescriptionWidget(ProjectDataSource(projectId), projectDescriptionViewSource, name)
        }
    }
}
