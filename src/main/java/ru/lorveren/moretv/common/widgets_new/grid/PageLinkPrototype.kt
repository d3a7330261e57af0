package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Прототип для данных виджета, отвечающего за переход на другой экран
 */
class PageLinkPrototype(override val contentId: Int) : LayoutWidgetPrototype, WithId {

    /**
     * Widget type key for the page link widget.
     */
    companion object {
        const val path = "WidgetPageLink"
    }
}
