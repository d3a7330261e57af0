/*
 * Shows TV channel schedule events filtered by genre, backed by a FilterTvChannelDataSource that
 * invoke creates. Setting selectedGenre forwards the genre to the data source. refresh runs the
 * data source's refresh in a coroutine on the IO dispatcher from the widget's own scope. It then
 * switches to the main dispatcher to call dataSourceStateChanged, so the widget reacts only after
 * the reload has finished.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.common.widgets_new.generic.dataSources.FilterTvChannelDataSource
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.DataSource
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class TvChannelCollectionWidget private constructor( ds: DataSource<ScheduleEvent>,
                                                     vs: ViewSource<ScheduleEvent>,
                                                     name: String? = null
) : AbstractWidget<ScheduleEvent>(ds, vs, name), CoroutineScope by EntityScope(Dispatchers.IO) {

    var selectedGenre: Genre = Genre.ALL
        set(value) {
            // The field is stored first, so the getter reports the new genre even when the data
            // source is of another type.
            field = value
            (dataSource as? FilterTvChannelDataSource)?.selectedGenre = value
        }

    fun refresh() {
        launch {
            (dataSource as? FilterTvChannelDataSource)?.refresh()
            // The refresh ran on IO, and the state handler is dispatched back onto the main
            // dispatcher.
            withContext(Dispatchers.Main) {
                // The widget's own state-change handler is run once per refresh.
                this@TvChannelCollectionWidget.dataSourceStateChanged()
            }
        }
    }

    companion object  {
        operator fun invoke(genre: Genre = Genre.ALL) =
                TvChannelCollectionWidget(FilterTvChannelDataSource(), channelCollectionViewSource).apply {
                    // Assigned through the setter so the genre also reaches the data source. The
                    // property's default value alone would not be forwarded.
                    selectedGenre = genre
                }
    }
}
