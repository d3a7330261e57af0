/*
 * Declares a layout widget prototype with no title and no members.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

class RknWidgetPrototype: LayoutWidgetPrototype
