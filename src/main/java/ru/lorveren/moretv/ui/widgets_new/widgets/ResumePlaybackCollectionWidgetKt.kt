/*
 * Declares the view source for playback items. It creates PlayBackWidgetView instances through the
 * shared views recycler and shows the placeholder_resume_playback layout as a skeleton.
 */
@file:JvmName("ResumePlaybackCollectionWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.PlayBackWidgetView

/**
 * Built once at top level from ViewsRecycler.shared. PlayBackWidgetView captures no per-widget
 * callback, so every ResumePlaybackCollectionWidget reuses this one value.
 */
val resumePlaybackViewSource: ViewSource<PlaybackItem> =
        ViewsRecycler.shared.viewSource(PlayBackWidgetView::class) { PlayBackWidgetView(it) }
                .skeleton(R.layout.placeholder_resume_playback)
