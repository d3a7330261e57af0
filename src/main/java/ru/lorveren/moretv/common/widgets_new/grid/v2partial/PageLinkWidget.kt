/*
 * Widget whose only data is the contentId that WithId requires.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class PageLinkWidget(override val contentId: String) : OrderedWidget, WithId {
}
