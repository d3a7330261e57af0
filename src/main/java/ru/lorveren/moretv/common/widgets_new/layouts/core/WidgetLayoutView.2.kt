package ru.lorveren.moretv.common.widgets_new.layouts.core

import ru.lorveren.moretv.common.widgets_new.widgets.Widget

/**
 * The receiver itself comes first if it is T, then its direct sub-layouts, then their descendants.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun <reified T> LayoutWindow.getLayoutsOfType() = mutableListOf<T>().apply {
    if (this@getLayoutsOfType is T) add(this@getLayoutsOfType as T)
    addAll(this@getLayoutsOfType.recursiveSubLayouts().mapNotNull { it as? T })
}

/**
 * Only SimpleLayout nodes add their own widgets. Other layouts only pass on what their sub-layouts
 * hold.
 */
fun LayoutWindow.widgets(): List<Widget> = this.let { layout ->
    mutableListOf<Widget>().apply {
        if (layout is SimpleLayout) {
            addAll(layout.widgets)
        }

        addAll(layout.subLayouts.map {
            it.widgets()
        }.flatten())
    }
}

/**
 * Leaves out the receiver. A layout with no sub-layouts gives an empty list.
 */
fun LayoutWindow.recursiveSubLayouts(): List<LayoutWindow> =
        this.subLayouts + this.subLayouts.map {
            it.recursiveSubLayouts()
        }.flatten()
