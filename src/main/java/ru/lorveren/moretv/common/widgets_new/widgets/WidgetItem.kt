/*
 * Typed entry contract covering value, index, view type and editable widget metadata. The
 * companion hosts the emptyItem factory.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

interface WidgetItem<ContentType> {

    val viewType: Int

    val position: Int

    val value: ContentType?

    var widgetTitle: String?

    var widgetContentId: Int?

    var widgetScreen: String?

    companion object

}
