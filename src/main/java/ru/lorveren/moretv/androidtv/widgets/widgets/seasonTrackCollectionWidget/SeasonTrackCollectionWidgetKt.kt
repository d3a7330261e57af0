/*
 * Defines the view source that season track widgets use: it creates TvProjectTrackView cells
 * through the shared ViewsRecycler, keyed by their class, and adds the default placeholder layout
 * as a skeleton.
 */
@file:JvmName("SeasonTrackCollectionWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.seasonTrackCollectionWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.Track
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * Top-level value, so every widget built by the companion factory shares this one instance.
 */
val trackSeasonViewSource: ViewSource<Track> = viewSource(ViewsRecycler.shared, TvProjectTrackView::class) { TvProjectTrackView(it) }.skeleton(R.layout.placeholder_default)
