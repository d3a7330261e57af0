/*
 * Wraps only a content id, with a fixed path string kept in the companion.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Обертка-прототип над данными экрана с дистрибутивами
 */

class DistributorsPrototype(override val contentId: Int) : LayoutWidgetPrototype, WithId {

    companion object {
        const val path = "DistributorWidgets"
    }

}
