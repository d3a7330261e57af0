/*
 * Raw screen widget; contentType, contentId and items may each be null.
 */
package ru.lorveren.moretv.common.models

class AppScreenWidget(
    val title: String?,
    val type: WidgetType,
    val contentType: ContentType?,
    val contentId: String?,
    val items: List<AppScreenGroupGridWidgetItem>?
)
