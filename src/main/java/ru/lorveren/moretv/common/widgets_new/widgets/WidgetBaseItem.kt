/*
 * Item that binds one value and its position to its widget's view source. It creates its view on
 * demand, returns the same view until released, and then hands it back for recycling.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

import android.view.View

internal class WidgetBaseItem<ContentType> (
        override val value: ContentType?,
        val widget: AbstractWidget<ContentType>,
        override val position: Int = 0
) : ConcreteWidgetItem<ContentType> {


    private var typedView: WidgetView<ContentType>? = null
        set(value) {
            // Before the view is switched, the old view gets a placeholder item with the same view
            // type, so it no longer points at this item.
            field?.let { it.item = WidgetItem.emptyItem<ContentType>(it.viewType) }
            field = value
            value?.let { it.item = this }
        }

    override val view: View?
        get() = typedView as? View

    override val viewType: Int
        get() = widget.viewSource.viewTypeForValue(value as ContentType)

    override var widgetTitle = widget.name

    override var widgetContentId = widget.contentId

    override var widgetScreen = widget.screen

    override fun produceView(): View {
        return view ?: widget.viewSource.viewForValue(value as ContentType).also { typedView = it } as View
    }

    override fun releaseView() {
        typedView?.let { widget.viewSource.recycleView(it) }
        typedView = null
    }

}
