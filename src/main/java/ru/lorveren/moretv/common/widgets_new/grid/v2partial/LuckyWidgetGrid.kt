/*
 * Widget type with no members that implements OrderedWidget.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class LuckyWidgetGrid : OrderedWidget {

}
