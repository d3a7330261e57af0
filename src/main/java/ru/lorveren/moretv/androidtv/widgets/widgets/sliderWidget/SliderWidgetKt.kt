/*
 * Holds the single ViewSource that every SliderWidget uses. It builds SliderView instances through
 * ViewsRecycler.shared for the SliderView class and adds the placeholder_slider layout as its
 * skeleton.
 */
@file:JvmName("SliderWidgetKt")

package ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.models.Slider
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

val sliderViewSource: ViewSource<Slider> = viewSource(ViewsRecycler.shared, SliderView::class) {
    SliderView(it)
}.skeleton(R.layout.placeholder_slider)
