/*
 * Holds a screen's widget prototypes in the order LayoutFactory lays them out.
 */
package ru.lorveren.moretv.common.widgets_new

class LayoutGrid(val orderedWidgets: List<LayoutWidgetPrototype>)
