/*
 * Wraps one content value with its view type and list position as a widget item; title, content id
 * and screen stay null until assigned.
 */
package ru.lorveren.moretv.modules.moretvsport

import ru.lorveren.moretv.common.widgets_new.widgets.WidgetItem

class DistributorChannelWidgetItem<ContentType>(override val value: ContentType,
                                    override val viewType: Int,
                                    override val position: Int) : WidgetItem<ContentType> {
    override var widgetTitle: String? = null
    override var widgetContentId: Int? = null
    override var widgetScreen: String? = null
}
