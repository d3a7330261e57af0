/*
 * Defines the one shared view source for distributor cards. It creates DistributorCardView
 * instances per context through ViewsRecycler.shared and adds placeholder_default as the skeleton
 * layout. The JvmName keeps the Java facade class name fixed.
 */
@file:JvmName("DistributorCollectionWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.distributorWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.DistributorWidgetItem
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val distributorViewSource: ViewSource<DistributorWidgetItem> =
    viewSource(ViewsRecycler.shared, DistributorCardView::class) { context ->
        DistributorCardView(context)
    }.skeleton(R.layout.placeholder_default)
