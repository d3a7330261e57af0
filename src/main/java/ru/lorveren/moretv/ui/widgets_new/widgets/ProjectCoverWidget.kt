/*
 * Builds a widget that shows a project's cover from its full track info, and defines two top-level
 * view sources. The invoke operator keys a TrackFullInfoDataSource by a ProjectKey holding the
 * project id and pairs it with projectCoverViewSource. Each view source gets its views from
 * ViewsRecycler.shared, grouped by view class, and attaches a placeholder layout through skeleton.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.services.repos.ProjectKey
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.TrackFullInfoDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.Project
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.ui.widgets_new.views.CoverView
import ru.lorveren.moretv.ui.widgets_new.views.DescriptionView

class ProjectCoverWidget private constructor(
    dataSource: DataSource<TrackFullInfo>,
    viewSource: ViewSource<TrackFullInfo>,
    name: String? = null
) : AbstractWidget<TrackFullInfo>(dataSource, viewSource, name) {

    companion object {

        /**
         * name may stay null and is passed on to AbstractWidget unchanged.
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

/**
 * Created once, so every cover widget shares the same recycled CoverView supply.
 */
val projectCoverViewSource: ViewSource<TrackFullInfo> =
        ViewsRecycler.shared.viewSource(CoverView::class) { CoverView(it) }
                .skeleton(R.layout.placeholder_cover)

/**
 * No widget in this file uses it; it follows the same pattern for DescriptionView.
 */
val projectDescriptionViewSource: ViewSource<Project> =
        ViewsRecycler.shared.viewSource(DescriptionView::class) { DescriptionView(it) }
                .skeleton(R.layout.placeholder_description)
