package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.MainScreenScheduleEvent
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.LifeStreamCardView

/**
 * Cards are pooled in the shared ViewsRecycler under LifeStreamCardView and wrapped in skeleton
 * with the placeholder_project_card layout.
 */
val lifeStreamCollectionViewSource: ViewSource<MainScreenScheduleEvent> = skeleton(viewSource(ViewsRecycler.shared, LifeStreamCardView::class) { LifeStreamCardView(it) }, R.layout.placeholder_project_card)
