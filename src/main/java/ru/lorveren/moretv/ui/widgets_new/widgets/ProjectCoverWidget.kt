package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrackFullInfoDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * The constructor is private, so instances come only from invoke.
 */
class ProjectCoverWidget private constructor(
    dataSource: DataSource<TrackFullInfo>,
    viewSource: ViewSource<TrackFullInfo>,
    name: String? = null
) : AbstractWidget<TrackFullInfo>(dataSource, viewSource, name) {

    companion object {

        /**
         * The data source is keyed by the given project id, and the view comes from the shared
         * projectCoverViewSource. The name stays null unless one is passed.
         */
        operator fun invoke(projectId: Int, name: String? = null): ProjectCoverWidget {
            val dataSource = TrackFullInfoDataSource(
                ProjectKey(projectId = projectId)
            )

            return ProjectCoverWidget(
                dataSource,
                projectCoverViewSource,
                name
            )
        }
    }
}
