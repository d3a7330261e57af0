/*
 * Builds a widget over its own genre-filtered schedule data source and forwards genre to it, so
 * assigning genre refilters the data and fires the source's state-changed notification.
 */
package ru.lorveren.moretv.common.widgets_new.tvprogram

import ru.lorveren.moretv.common.models.Genre
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class ChannelsForGenreWidget(
        genre: Genre = Genre.ALL,
        viewSource: ViewSource<ScheduleEvent>,
        name: String? = null
): AbstractWidget<ScheduleEvent>(dataSource = ChannelsForGenreDataSource(genre), viewSource = viewSource, name = name) {

    /**
     * Assumes dataSource is the ChannelsForGenreDataSource passed to the superclass, and any other
     * type would throw ClassCastException.
     */
    private val source: ChannelsForGenreDataSource
        get() = dataSource as ChannelsForGenreDataSource

    var genre: Genre
        get() = source.genre
        set(value) { source.genre = value }
}
