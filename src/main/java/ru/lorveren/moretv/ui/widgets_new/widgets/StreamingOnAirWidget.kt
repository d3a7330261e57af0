/*
 * Builds an on-air schedule widget: invoke creates a FilteredChannelsOnAirDataSource for the given
 * channel and pairs it with the shared streamingOnAirViewSource.
 */
package ru.lorveren.moretv.ui.widgets_new.widgets

import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.types.Var
import ru.lorveren.moretv.common.widgets_new.widgets.AbstractWidget
import ru.lorveren.moretv.common.widgets_new.widgets.ViewSource

class StreamingOnAirWidget private constructor(private val ds:FilteredChannelsOnAirDataSource, vs:ViewSource<ScheduleEvent>, name:String?):AbstractWidget<ScheduleEvent>(ds,vs,name) {
    /**
     * Backed by Var over the channelId property of this widget's own data source, not by a field
     * of its own.
     */
    var channelId by Var { ds::channelId }
    companion object {

        operator fun invoke(currentChannelId:Int,name:String?=null):StreamingOnAirWidget{
            val ds = FilteredChannelsOnAirDataSource(currentChannelId)
            return StreamingOnAirWidget(ds, streamingOnAirViewSource,name)
        }
    }
}
