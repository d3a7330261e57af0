/*
 * Builds the description view source: ViewsRecycler.shared creates a TvDescriptionView for each
 * argument it is given, and placeholder_description serves as the skeleton layout.
 */
@file:JvmName("ProjectDescriptionWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.widgets_new.TrackFullInfo
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val projectDescriptionViewSource: ViewSource<TrackFullInfo> = ViewsRecycler.shared
    .viewSource(TvDescriptionView::class) { TvDescriptionView(it) }
    .skeleton(R.layout.placeholder_description)
