/*
 * Holds the shared view source for cast cards, built once at file level so every cast widget
 * reuses it.
 */
@file:JvmName("CastCollectionWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * Card views come from the shared ViewsRecycler and are keyed by CastCardView's class, and
 * skeleton adds the placeholder cast card layout.
 */
val castCardsViewSource: ViewSource<PersonBase> = viewSource(ViewsRecycler.shared, CastCardView::class) { context -> CastCardView(context) }.skeleton(R.layout.placeholder_project_cast_card)
