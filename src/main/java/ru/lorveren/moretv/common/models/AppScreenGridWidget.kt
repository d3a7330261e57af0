/*
 * Single grid widget model; the secondary constructor builds it from an AppScreenWidget.
 */
package ru.lorveren.moretv.common.models

open class AppScreenGridWidget(
    val title: String?,
    val type: WidgetType,
    val contentType: ContentType,
    val contentId: String
) {

    /**
     * Throws NullPointerException if contentType or contentId is null.
     */
    constructor(appScreenWidget: AppScreenWidget) : this(
        title = appScreenWidget.title,
        type = appScreenWidget.type,
        contentType = appScreenWidget.contentType!!,
        contentId = appScreenWidget.contentId!!
    )
}
