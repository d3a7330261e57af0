/*
 * Declares Slider, an OrderedWidget and WithId whose only property is the required contentId
 * string.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class Slider(
    override val contentId: String
): OrderedWidget, WithId
