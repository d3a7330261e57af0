/*
 * Builds the view source shared by resume-playback widgets: ViewsRecycler.shared creates
 * PlayBackWidgetView instances from the supplied argument, and new_placeholder_project_card serves
 * as the skeleton layout.
 */
@file:JvmName("ResumePlaybackCollectionWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.playbackCollectionWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.PlaybackItem
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val resumePlaybackViewSource: ViewSource<PlaybackItem> = ViewsRecycler.shared
        .viewSource(PlayBackWidgetView::class) {
            PlayBackWidgetView(it)
        }
        .skeleton(R.layout.new_placeholder_project_card)
