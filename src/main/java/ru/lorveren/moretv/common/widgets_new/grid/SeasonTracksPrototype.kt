/*
 * A legacy-grid prototype, marked deprecated, that holds a content id and an optional title
 * through WithId and WithTitle.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Класс прототипа для виджета списка треков.
 */

@Deprecated("Legacy grid support")
class SeasonTracksPrototype(override val contentId: Int, override val title: String?) : LayoutWidgetPrototype, WithId, WithTitle {

    companion object {
        const val path = "WidgetChannel"
    }
}
