/*
 * Grid widget that carries only a required contentId.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class Distributors(override val contentId: String) : OrderedWidget, WithId
