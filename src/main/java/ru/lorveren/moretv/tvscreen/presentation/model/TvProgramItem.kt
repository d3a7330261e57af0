/*
 * Models schedule list rows as either a date header or an event, and provides a predicate that
 * finds the widget row on air now.
 */
package ru.lorveren.moretv.tvscreen.presentation.model

import org.joda.time.DateTime

import ru.lorveren.moretv.common.extensions.isPlayingNow
import ru.lorveren.moretv.common.models.ScheduleEvent
import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

sealed class TvProgramItem {
    companion object {
        // Matches widget items holding an event that is on air right now
        val isPlayingNowPredicate: (WidgetItem<TvProgramItem>) -> Boolean =
                { widgetItem: WidgetItem<TvProgramItem> ->
                    widgetItem.value.let {
                        it is Event && it.current.isPlayingNow()
                    }
                }
    }

    data class Header(
            val date: DateTime
    ) : TvProgramItem()

    /**
     * Because previous is nullable, an event may have no preceding event; displayCondition picks
     * the row background.
     */
    data class Event(
            val previous: ScheduleEvent?,
            val current: ScheduleEvent,
            val displayCondition: DisplayCondition
    ) : TvProgramItem() {
        /**
         * Footer marks an event drawn with the lower background; Unconditioned events use a plain
         * color.
         */
        sealed class DisplayCondition {
            object Unconditioned : DisplayCondition()
            object Footer : DisplayCondition()
        }
    }
}
