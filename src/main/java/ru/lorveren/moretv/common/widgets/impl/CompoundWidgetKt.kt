/*
 * Shorthand helpers that wrap a vararg or a list of widgets in a CompoundWidget.
 */
@file:JvmName("CompoundWidgetKt")

package ru.lorveren.moretv.common.widgets.impl

import ru.lorveren.moretv.common.widgets.base.interfaces.Widget

fun combine(vararg widgets: Widget<*>) = CompoundWidget(widgets.toList())

fun combine(widgets: List<Widget<*>>) = CompoundWidget(widgets)
