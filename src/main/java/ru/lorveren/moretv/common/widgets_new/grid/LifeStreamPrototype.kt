/*
 * Declares a layout widget prototype that carries an optional title and a constant path string.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

class LifeStreamPrototype(override val title: String?) : LayoutWidgetPrototype, WithTitle {
    companion object {
        const val path = "WidgetLifeStream/all"
    }
}
