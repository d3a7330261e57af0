/*
 * Grid widget with a required contentId and an optional title.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class Digest(
        override val contentId: String,
        override val title: String?
) : OrderedWidget, WithId, WithTitle
