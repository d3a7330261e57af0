/*
 * Declares TopSpaceWidget, an OrderedWidget that carries a single integer height.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class TopSpaceWidget(
    val height: Int,
): OrderedWidget
