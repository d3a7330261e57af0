package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Этот класс реализует прототип виджета, отображающего проекты, относящегося к спорту
 */

class SportProjectsPrototype(override val contentId: Int, override val title: String?) : LayoutWidgetPrototype, WithId, WithTitle {

    /**
     * Widget type key; title is nullable, so a missing title must be handled.
     */
    companion object {
        const val path = "WidgetProject"
    }
}
