/*
 * Builds the cover view source: ViewsRecycler.shared creates a TvCoverView for each argument it is
 * given, and placeholder_cover serves as the skeleton layout.
 */
@file:JvmName("ProjectCoverWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.projectCoverWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val projectCoverViewSource: ViewSource<TrackFullInfo> = ViewsRecycler.shared
    .viewSource(TvCoverView::class) { TvCoverView(it) }
    .skeleton(R.layout.placeholder_cover)
