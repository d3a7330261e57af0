/*
 * Exposes one view source that draws DistributorWidgetItem values with DistributorCardView
 * instances taken from ViewsRecycler.shared.
 */
@file:JvmName("DistributorCollectionWidgetKt")

package ru.lorveren.moretv.ui.widgets_new.widgets

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.views.DistributorCardView

/**
 * As a top-level value it is created once, so every user shares this instance, with the
 * placeholder_distributors layout attached through skeleton.
 */
val distributorViewSource: ViewSource<DistributorWidgetItem> =
    viewSource(ViewsRecycler.shared, DistributorCardView::class) { DistributorCardView(it) }.skeleton(R.layout.placeholder_distributors)
