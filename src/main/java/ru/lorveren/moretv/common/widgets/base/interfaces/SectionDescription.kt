/*
 * Pairs an optional section title and action title with its items widget.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

open class SectionDescription(val title: String?, val actionTitle: String? = null, val itemsWidget: Widget<*>)
