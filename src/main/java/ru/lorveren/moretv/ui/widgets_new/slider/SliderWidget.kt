/*
 * Builds a widget that loads one slider by id and shows it through a shared, recycled slider view
 * with a skeleton placeholder. The companion's invoke wraps the loaded slider in
 * SliderWithPosition and passes the data source, the shared view source and an optional name to
 * the private constructor.
 */
package ru.lorveren.moretv.ui.widgets_new.slider

import com.elbenia.mobile.R
import ru.lorveren.moretv.common.widgets_new.generic.map
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.SliderDataSource
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.skeleton
import ru.lorveren.moretv.common.widgets_new.generic.viewSources.viewSource
import ru.lorveren.moretv.common.widgets_new.utils.ViewsRecycler
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource
import ru.lorveren.moretv.ui.widgets_new.models.SliderWithPosition

class SliderWidget private constructor(
    dataSource: DataSource<SliderWithPosition>,
    viewSource: ViewSource<SliderWithPosition>,
    name: String?
) : AbstractWidget<SliderWithPosition>(dataSource, viewSource, name) {

    companion object {
        /**
         * The invoke operator lets callers write SliderWidget(sliderId) while the real constructor
         * stays private. A null slider maps to null, not to an empty SliderWithPosition.
         */
        operator fun invoke(sliderId: Int, name: String? = null): SliderWidget {
            return SliderWidget(
                SliderDataSource(sliderId).map { it?.let { slider -> SliderWithPosition(slider) } },
                sliderViewSource,
                name
            )
        }
    }
}

/**
 * One top-level view source serves every SliderWidget. It takes SliderView instances from
 * ViewsRecycler.shared, keyed by class, and wraps them with skeleton using the placeholder_slider
 * layout.
 */
val sliderViewSource: ViewSource<SliderWithPosition> =
    viewSource(ViewsRecycler.shared, SliderView::class) { SliderView(it) }.skeleton(R.layout.placeholder_slider)
