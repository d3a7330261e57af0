/*
 * Widget that shows a project's cover. The companion invoke builds a TrackFullInfoDataSource keyed
 * by ProjectKey(projectId) and pairs it with the shared projectCoverViewSource. AbstractWidget
 * then works with these two sources.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.projectCoverWidget

import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrackFullInfoDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ProjectCoverWidget private constructor(
    dataSource: DataSource<TrackFullInfo>,
    viewSource: ViewSource<TrackFullInfo>,
    name: String?
) : AbstractWidget<TrackFullInfo>(dataSource, viewSource, name) {
    companion object {
        /**
         * Because name defaults to null, callers can pass only a project id, and the private
         * constructor makes this the only way to create the widget.
         */
        operator fun invoke(projectId: Int, name: String? = null): ProjectCoverWidget {
            return ProjectCoverWidget(
                dataSource = TrackFullInfoDataSource(ProjectKey(projectId)),
                viewSource = projectCoverViewSource,
                name = name
            )
        }
    }
}
