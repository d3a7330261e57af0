/*
 * Grid widget with no data, implementing only OrderedWidget.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class EmojiWidget : OrderedWidget
