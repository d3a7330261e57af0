package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.more.tv.project_card.data.models.PosterSize
import ru.lorveren.moretv.common.models.ProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

/**
 * Builds a new view source, with its own recycler, on each call, because every ProjectCardView captures the given showCard
 * callback. The default callback does nothing.
 */
fun projectCardViewSource(
    showCard: (WidgetItem<ProjectCard>) -> Unit = { }, posterSize: PosterSize
): ViewSource<ProjectCard> =
    ViewsRecycler().viewSource(ProjectCardView::class) { ProjectCardView(it, callbackBindCard = showCard) }
            .skeleton(R.layout.placeholder_project_card)
