/*
 * Grid widget holding an optional title and no contentId.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

class LiveStream(override val title: String?) : OrderedWidget, WithTitle
