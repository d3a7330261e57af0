/*
 * Defines the view source for horizontal track items. It takes ProjectTrackHorizontalView
 * instances from the shared ViewsRecycler, keyed by that class, and shows the project-card
 * placeholder as a skeleton.
 */
@file:JvmName("ProjectHorizontalTrackWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.modules.player.ui.ProjectTrackHorizontalData
import ru.lorveren.moretv.ui.widgets_new.views.ProjectTrackHorizontalView

/**
 * Created once when the file loads and reused by every widget that invoke builds.
 */
val projectHorizontalTrackViewSource: ViewSource<ProjectTrackHorizontalData> =
    viewSource(ViewsRecycler.shared, ProjectTrackHorizontalView::class) { ProjectTrackHorizontalView(it) }.skeleton(R.layout.placeholder_project_card)
