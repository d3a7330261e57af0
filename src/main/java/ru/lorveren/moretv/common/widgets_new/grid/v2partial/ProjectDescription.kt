/*
 * Widget placeholder that accepts its dummy argument but does not keep it.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class ProjectDescription(
    dummy: Unit?
) : OrderedWidget
