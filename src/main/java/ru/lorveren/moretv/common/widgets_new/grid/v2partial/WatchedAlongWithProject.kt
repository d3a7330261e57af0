/*
 * Declares WatchedAlongWithProject, an OrderedWidget whose constructor takes a nullable Unit that
 * it does not keep.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class WatchedAlongWithProject(dummy: Unit?): OrderedWidget
