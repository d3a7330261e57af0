/*
 * Defines the shared view source for cast cards, with the project cast placeholder layout as its
 * skeleton.
 */
@file:JvmName("CastCollectionWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.castWidgets

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.PersonBase
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * CastCardView instances are obtained through the shared ViewsRecycler, keyed by their class.
 */
val castCardsViewSource: ViewSource<PersonBase> =
	viewSource(ViewsRecycler.shared, CastCardView::class) { context ->
		CastCardView(context)
	}.skeleton(R.layout.placeholder_project_cast_card)
