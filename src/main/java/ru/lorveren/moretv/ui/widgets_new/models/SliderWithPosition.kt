/*
 * Mutable holder of a Slider and a position that defaults to zero.
 */
package ru.lorveren.moretv.ui.widgets_new.models

import ru.lorveren.moretv.common.models.Slider

class SliderWithPosition(
    var slider: Slider,
    var position: Int = 0
)
