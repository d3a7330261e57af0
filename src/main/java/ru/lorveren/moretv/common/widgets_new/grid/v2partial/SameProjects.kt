/*
 * Declares SameProjects, an OrderedWidget whose constructor takes a nullable Unit that it does not
 * store.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class SameProjects(dummy: Unit?): OrderedWidget
