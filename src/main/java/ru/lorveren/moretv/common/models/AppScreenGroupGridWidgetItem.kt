/*
 * Grid widget item that also carries an optional group name, set by the constructor and changeable
 * afterwards.
 */
package ru.lorveren.moretv.common.models

class AppScreenGroupGridWidgetItem : AppScreenGridWidget {
    var group: String? = null

    constructor(
        group: String?,
        title: String?,
        type: WidgetType,
        contentType: ContentType,
        contentId: String
    ) : super(title, type, contentType, contentId) {
        this.group = group
    }

}
