/*
 * Placeholder item with no value at position zero. Only its view type varies, and the creator sets
 * it.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

internal class None(
        override val viewType: Int
): WidgetItem<Any?> {
    override val position: Int = 0
    override val value: Any? = null
    override var widgetTitle: String? = null
    override var widgetContentId: Int? = null
    override var widgetScreen: String? = null
}
