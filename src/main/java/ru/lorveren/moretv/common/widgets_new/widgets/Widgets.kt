/*
 * Extension helpers for the widget classes: a combined uuid for widget collections, an
 * anonymous-widget factory, shortcuts from a view to its item's value and type, and placeholder
 * item factories built on None.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

import ru.lorveren.moretv.common.widgets_new.layouts.reduceHash

val Collection<Widget>.uuid: Int get() {
    return map { it.uuid }.reduceHash()
}

fun <ContentType> widget(dataSource: DataSource<ContentType>,
                         viewSource: ViewSource<ContentType>,
                         name: String? = null)
        = object : AbstractWidget<ContentType>(dataSource, viewSource, name) {}

val <ContentType> WidgetView<ContentType>.value: ContentType?
    get() = item.value

val <ContentType> WidgetView<ContentType>.viewType: Int
    get() = item.viewType

/**
 * None is declared over Any?, so the cast to the caller's content type is unchecked. This
 * placeholder always has view type 0.
 */
@Suppress("UNCHECKED_CAST")
fun <ContentType> WidgetView<ContentType>.invalidItem() =
        None(0) as WidgetItem<ContentType>

/**
 * Call form of [invalidItem] taking the view as an argument.
 */
@JvmName("invalidItemFor")
fun <ContentType> invalidItem(view: WidgetView<ContentType>) = view.invalidItem()

/**
 * Unlike invalidItem, this placeholder keeps the given view type, which WidgetBaseItem uses to
 * detach a view without changing its type.
 */
@Suppress("UNCHECKED_CAST")
fun <ContentType> WidgetItem.Companion.emptyItem(viewType: Int) =
        None(viewType) as WidgetItem<ContentType>

@Deprecated("Should not be called directly", ReplaceWith(""))
fun <ContentType> AbstractWidget<ContentType>.emptyItem(): ConcreteWidgetItem<ContentType> = WidgetBaseItem<ContentType>(null, this)

@Deprecated("Should not be called directly", ReplaceWith(""))
fun <ContentType> AbstractWidget<ContentType>.makeItem(value: ContentType): ConcreteWidgetItem<ContentType> = WidgetBaseItem<ContentType>(value, this)
