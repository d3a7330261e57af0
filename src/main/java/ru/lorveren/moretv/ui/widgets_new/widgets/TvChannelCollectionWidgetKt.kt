/*
 * Declares the view source for channel collections: ChannelWidgetView instances from the shared
 * ViewsRecycler, keyed by that class, with the project-card placeholder layout as a skeleton.
 */
@file:JvmName("TvChannelCollectionWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.modules.tv.ChannelWidgetView

/**
 * Created once and shared by each widget built through invoke.
 */
val channelCollectionViewSource: ViewSource<ScheduleEvent> =
    viewSource(ViewsRecycler.shared, ChannelWidgetView::class) { ChannelWidgetView(it) }.skeleton(R.layout.placeholder_project_card)
