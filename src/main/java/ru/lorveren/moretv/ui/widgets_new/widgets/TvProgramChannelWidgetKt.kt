/*
 * Builds one channel view source that takes its views from the shared recycler and shows the
 * placeholder card layout as a skeleton.
 */
@file:JvmName("TvProgramChannelWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.Channel
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.modules.tv.TVProgramChannelWidgetView

/**
 * Top-level value, so every widget instance reuses this view source.
 */
val tvProgramChannelViewSource: ViewSource<Channel> =
    viewSource(ViewsRecycler.shared) { TVProgramChannelWidgetView(it) }.skeleton(R.layout.placeholder_project_card)
