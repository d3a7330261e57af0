package ru.lorveren.moretv.androidtv.widgets.widgets.newProjectCollectionWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.models.WatchedAlongWithProjectu421ard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

/**
 * Each call pools its views in its own recycler, keyed by view class, so a card view built with
 * this showCard is only reused by this source. The default showCard does nothing.
 */
fun newProjectCardsViewSource(
    showCard: (WidgetItem<ProjectCard>) -> Unit = {}
): ViewSource<ProjectCard> {
    return viewSource(
        recycler = ViewsRecycler(),
        viewType = NewProjectCardView::class
    ) {
        // The callback is fixed when the view is created, not when it is bound.
        NewProjectCardView(it, callbackBindCard = showCard)
    }.skeleton(R.layout.new_placeholder_project_card)
}

fun watchedAlongWithProjectCardsViewSource(): ViewSource<WatchedAlongWithProjectu421ard> {
    // Shares the placeholder layout with project cards.
    return viewSource(
        recycler = ViewsRecycler.shared,
        viewType = WatchedAlongWithProjectCardView::class
    ) {
        WatchedAlongWithProjectCardView(it)
    }.skeleton(R.layout.new_placeholder_project_card)
}
