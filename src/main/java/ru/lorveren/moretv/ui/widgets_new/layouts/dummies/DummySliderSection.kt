/*
 * Builds one slider layout holding a single widget whose static source supplies one null item to
 * sliderViewSource.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.dummies

import ru.lorveren.moretv.common.widgets_new.generic.dataSources.staticDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.widget
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.SliderLayout
import ru.lorveren.moretv.ui.widgets_new.slider.sliderViewSource

/**
 * Returns a list, like the other builders here, though it always holds exactly one SliderLayout.
 */
fun dummySliderSection(): List<SliderLayout> = listOf(SliderLayout(
        widgets = listOf(
            widget(
                dataSource = staticDataSource(List(1) { null }),
                viewSource = sliderViewSource
            )
        )
    ))
