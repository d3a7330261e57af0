/*
 * Widget that shows a project's description. The companion invoke keys a TrackFullInfoDataSource
 * by ProjectKey(projectId) and pairs it with the shared projectDescriptionViewSource, the same way
 * the cover widget is built.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget

import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrackFullInfoDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ProjectDescriptionWidget private constructor(
    dataSource: DataSource<TrackFullInfo>,
    viewSource: ViewSource<TrackFullInfo>,
    name: String?
) : AbstractWidget<TrackFullInfo>(dataSource, viewSource, name) {
    companion object {
        /**
         * Because name defaults to null, callers can pass only a project id, and the private
         * constructor makes this the only way to create the widget.
         */
        operator fun invoke(projectId: Int, name: String? = null): ProjectDescriptionWidget {
            return ProjectDescriptionWidget(
                dataSource = TrackFullInfoDataSource(ProjectKey(projectId)),
                viewSource = projectDescriptionViewSource,
                name = name
            )
        }
    }
}
