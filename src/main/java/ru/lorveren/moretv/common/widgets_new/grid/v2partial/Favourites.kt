/*
 * Ordered widget with a required string content id and optional title.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class Favourites(
    override val contentId: String,
    override val title: String?
) : OrderedWidget, WithTitle, WithId
