/*
 * Base for components that pick a view type per value, create views for values and take views back
 * for recycling.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

abstract class ViewSource<ContentType>(nestedComponents: List<WidgetComponent> = listOf()): WidgetComponent(nestedComponents) {

    abstract fun viewTypeForValue(value: ContentType?): Int
    abstract fun viewForValue(value: ContentType?): WidgetView<ContentType>

    abstract fun recycleView(view: WidgetView<ContentType>)
}
