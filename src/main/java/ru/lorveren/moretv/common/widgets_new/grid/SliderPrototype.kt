/*
 * A slider prototype that carries only a content id, with a path string in its companion.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

/**
 * Этот класс реализует прототип СЛАЙДЕРА
 */

class SliderPrototype(override val contentId: Int) : LayoutWidgetPrototype, WithId {

    companion object {
        const val path = "Sliders"
    }

}
