/*
 * Holds the view source that every channel widget shares; JvmName fixes the class name that Java
 * code sees.
 */
@file:JvmName("DistributorChannelWidgetKt")

package ru.lorveren.moretv.ui.widgets.distributor.distributor_channel

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.models.DistributorChannel
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

/**
 * The shared recycler is keyed by the DistributorChannelView class and builds new views with the
 * given lambda; skeleton then wraps the result with the channel layout.
 */
val distributorChannelViewSource: ViewSource<DistributorChannel> =
    ViewsRecycler.shared.viewSource<DistributorChannel, DistributorChannelView>(DistributorChannelView::class) { DistributorChannelView(it) }.skeleton(R.layout.view_distributor_channel)
