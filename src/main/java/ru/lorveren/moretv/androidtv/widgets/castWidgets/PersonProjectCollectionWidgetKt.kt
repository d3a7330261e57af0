/*
 * Defines the shared view source for filmography project cards. PersonProjectCardView instances
 * come from the shared ViewsRecycler, keyed by their class, and the filmography shimmer layout
 * serves as the skeleton.
 */
@file:JvmName("PersonProjectCollectionWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.castWidgets

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.PersonProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val PersonProjectCardsViewSource : ViewSource<PersonProjectCard> =
	viewSource(ViewsRecycler.shared, PersonProjectCardView::class) { context ->
		PersonProjectCardView(context)
	}.skeleton(R.layout.placeholder_filmography_project_shimmer)
