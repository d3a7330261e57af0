/*
 * Holds a content id, a content path and an optional title for a digest widget, exposed through
 * WithId and WithTitle.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Прототип для виджета, отображающего дайджесты программ.
 */

class DigestPrototype(override val contentId: Int, val contentPath: String, override val title: String?) : LayoutWidgetPrototype, WithTitle, WithId {

    companion object {
        const val path = "WidgetDigestGroup"
    }
}
