/*
 * One grid slot; only contentType lacks a default, and every field may be null.
 */
package ru.lorveren.moretv.projectpage.domain.model

data class GridWidget(
    val title: String? = null,
    val contentType: WidgetType?,
    val contentId: Int? = null,
    val widgetStyle: WidgetStyle? = null,
)
