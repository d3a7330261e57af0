/*
 * Builds a widget that shows a project's cover through CoverViewAvod, with TrackFullInfo loaded
 * for one project id. The companion's invoke is the only way to create it. It pairs a
 * TrackFullInfoDataSource keyed by the project with the shared top-level view source and hands
 * both to AbstractWidget.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrackFullInfoDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.CoverViewAvod

/**
 * The constructor is private, so a data source and view source can only be paired through invoke.
 */
class ProjectCoverAvodWidget private constructor(
    dataSource: DataSource<TrackFullInfo>,
    viewSource: ViewSource<TrackFullInfo>,
    name: String? = null
) : AbstractWidget<TrackFullInfo>(dataSource, viewSource, name) {

    companion object {
        /**
         * Callers can write ProjectCoverAvodWidget(42) as if calling a constructor; a null name is
         * passed unchanged to AbstractWidget.
         */
        operator fun invoke(projectId: Int, name: String? = null): ProjectCoverAvodWidget {
            // The id is wrapped as a project key, so 42 becomes ProjectKey(42).
            val dataSource = TrackFullInfoDataSource(ProjectKey(projectId))
            // Every instance reuses this single top-level view source rather than building its
            // own.
            val viewSource = projectCoverAvodViewSource
            return ProjectCoverAvodWidget(dataSource, viewSource, name)
        }
    }
}

/**
 * Shared like projectCoverViewSource: pairs CoverViewAvod with the placeholder_cover skeleton.
 */
val projectCoverAvodViewSource: ViewSource<TrackFullInfo> =
        ViewsRecycler.shared.viewSource(CoverViewAvod::class) { CoverViewAvod(it) }
                .skeleton(R.layout.placeholder_cover)
