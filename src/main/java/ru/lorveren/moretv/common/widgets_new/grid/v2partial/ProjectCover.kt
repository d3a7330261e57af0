/*
 * Widget type with no stored data; its dummy argument is taken but not kept.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class ProjectCover(dummy: Unit?) : OrderedWidget {
}
