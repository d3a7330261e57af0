/*
 * Carries a single integer height and nothing else, with no id or title.
 */
package ru.lorveren.moretv.common.widgets_new.grid

import ru.lorveren.moretv.common.widgets_new.LayoutWidgetPrototype

class TopSpacePrototype(val height: Int) : LayoutWidgetPrototype
