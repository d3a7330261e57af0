/*
 * Exposes one view source that draws FavoriteProjectCard values with FavoriteProjectView instances
 * taken from ViewsRecycler.shared.
 */
@file:JvmName("FavoritesProjectsWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.FavoriteProjectCard
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.favorites.FavoriteProjectView

/**
 * As a top-level value it is created once, so every user shares this instance, with the
 * placeholder_project_card layout attached through skeleton.
 */
val favoritesProjectsViewSource: ViewSource<FavoriteProjectCard> =
    viewSource(ViewsRecycler.shared, FavoriteProjectView::class) { FavoriteProjectView(it) }.skeleton(R.layout.placeholder_project_card)
