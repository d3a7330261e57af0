/*
 * Defines the slider widget as an AbstractWidget<Slider> that gets its data from a
 * SliderDataSource and its views from the shared sliderViewSource.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.sliderWidget

import ru.lorveren.moretv.common.models.Slider
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SliderDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class SliderWidget private constructor(
    dataSource: DataSource<Slider>,
    viewSource: ViewSource<Slider>,
    name: String?
) : AbstractWidget<Slider>(dataSource, viewSource, name) {
    companion object {
        /**
         * With the constructor private, invoke is how callers build one: SliderWidget(id) or
         * SliderWidget(id, name) ties a SliderDataSource for that id to sliderViewSource, and name
         * defaults to null.
         */
        operator fun invoke(sliderId: Int, name: String? = null): SliderWidget {
            return SliderWidget(
                SliderDataSource(sliderId),
                sliderViewSource,
                name
            )
        }
    }
}
