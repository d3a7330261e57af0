/*
 * Defines the two shared track view sources that SeasonTrackCollectionWidget picks between. Both
 * draw views from ViewsRecycler.shared and show placeholder_resume_playback as a skeleton,
 * differing only in the view class they create.
 */
@file:JvmName("SeasonTrackCollectionWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.ProjectTrackView
import ru.lorveren.moretv.ui.widgets_new.views.ProjectTrackViewClickableDescription

/**
 * This source is used when the factory's clickableDescription is false. It creates a
 * ProjectTrackView from the lambda's argument.
 */
val trackSeasonViewSource: ViewSource<Track> =
        viewSource<Track, ProjectTrackView>(ViewsRecycler.shared) {
            ProjectTrackView(it)
        }.skeleton(R.layout.placeholder_resume_playback)


/**
 * This source is used when clickableDescription is true. It is otherwise configured exactly like
 * trackSeasonViewSource.
 */
val trackSeasonViewSourceClickableDescription: ViewSource<Track> =
        viewSource<Track, ProjectTrackViewClickableDescription>(ViewsRecycler.shared) {
            ProjectTrackViewClickableDescription(it)
        }.skeleton(R.layout.placeholder_resume_playback)
