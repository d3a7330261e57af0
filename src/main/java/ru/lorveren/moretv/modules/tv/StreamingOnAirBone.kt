/*
 * Holds the on-air schedule list for one channel: a single widget placed in a root layout, which
 * the fragment built by seed displays. Changing the channel updates that same widget in place.
 * Taps on schedule events are wrapped as streaming items and passed to the callback.
 */
package ru.lorveren.moretv.modules.tv

import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.layouts.core.LayoutWindow
import ru.lorveren.moretv.common.widgets_new.layouts.core.RootLayout
import ru.lorveren.moretv.modules.player.player.streaming.StreamingItem
import ru.lorveren.moretv.ui.widgets_new.layouts.generic.StreamingOnAirCollectionLayout
import ru.lorveren.moretv.ui.widgets_new.widgets.StreamingOnAirWidget

class StreamingOnAirBone(channelId: Int, private val channelClickCallback: (StreamingItem) -> Unit) :
    Phalanx() {

    override val seed: () -> StreamingOnAirFragment = { StreamingOnAirFragment() }

    val widget = StreamingOnAirWidget(channelId)

    val rootLayout = RootLayout(
        arrayOf<LayoutWindow>(
            StreamingOnAirCollectionLayout(widget)
        )
    )

    fun updateProgram(channelId: Int) {
        widget.channelId = channelId
    }

    fun onItemSelect(value: Any) {
        // Values that are not schedule events are ignored, and if building a StreamingItem gives
        // null, the callback is not called.
        if(value !is ScheduleEvent) return
        channelClickCallback.invoke(StreamingItem(value) ?: return)
    }
}
