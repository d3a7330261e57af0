package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Прототип для виджета, реализующего интерфейс плеера трансляции
 */
class ChannelPlayerPrototype(override val contentId: Int) : LayoutWidgetPrototype, WithId {

    companion object {
        /**
         * Widget type key, a compile-time constant shared by all instances.
         */
        const val path = "WidgetChannel"
    }
}
