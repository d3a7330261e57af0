package ru.lorveren.moretv.common.widgets_new.widgets

/*
 * Call forms of the properties in Widgets.kt, for callers that use accessor names.
 */

fun Collection<Widget>.getUuid(): Int = uuid

@JvmName("uuidOf")
fun getUuid(widgets: Collection<Widget>): Int = widgets.uuid

fun <ContentType> WidgetView<ContentType>.getValue(): ContentType? = value

fun <ContentType> WidgetView<ContentType>.getViewType(): Int = viewType

@JvmName("viewTypeOf")
fun <ContentType> getViewType(view: WidgetView<ContentType>): Int = view.viewType
