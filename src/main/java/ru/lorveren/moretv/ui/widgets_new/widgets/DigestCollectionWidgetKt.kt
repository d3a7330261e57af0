/*
 * Holds the shared view source for digest cards, built once at file level so every digest widget
 * reuses it.
 */
@file:JvmName("DigestCollectionWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R

import ru.lorveren.moretv.common.models.DigestCard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * Views come from the shared ViewsRecycler, keyed by DigestCardView's class, and skeleton adds the
 * placeholder digest card layout.
 */
val DigestsCardsViewSource: ViewSource<DigestCard> = viewSource(ViewsRecycler.shared, DigestCardView::class) { DigestCardView(it) }.skeleton(R.layout.placeholder_digest_card)
