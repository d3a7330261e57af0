/*
 * Exposes one view source that builds FilteredProjectCardView instances through viewSource with
 * the shared ViewsRecycler, for widgets whose items are FilteredProjectCard.
 */
@file:JvmName("FilteredProjectWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets

import ru.lorveren.moretv.common.models.FilteredProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val FilteredProjectCardsViewSource: ViewSource<FilteredProjectCard> = viewSource(ViewsRecycler.shared) {
    FilteredProjectCardView(
        it
    )
}
