/*
 * Widget type that holds no data; its constructor argument is not stored.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class Logo(dummy: Unit?) : OrderedWidget
