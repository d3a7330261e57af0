/*
 * Defines the shared view source for on-air events: a viewSource that makes StreamingOnAirView
 * instances through the shared ViewsRecycler, wrapped by skeleton with the default placeholder
 * layout.
 */
@file:JvmName("StreamingOnAirWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.StreamingOnAirView

val streamingOnAirViewSource: ViewSource<ScheduleEvent> = skeleton(
    viewSource(
        ViewsRecycler.shared,
        StreamingOnAirView::class
    ) {
        // Factory for a new StreamingOnAirView, built from the argument that viewSource passes in.
        StreamingOnAirView(it)
    },
    R.layout.placeholder_default)
