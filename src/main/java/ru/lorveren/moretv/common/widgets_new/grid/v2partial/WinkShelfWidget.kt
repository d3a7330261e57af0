/*
 * Declares WinkShelfWidget, an OrderedWidget with no constructor parameters or properties of its
 * own.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class WinkShelfWidget: OrderedWidget
