/*
 * Ties one widget value to Android views it attaches and detaches.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import android.view.View

interface WidgetItem<T> {
    val widget: Widget<T>

    val value: T?

    fun attachView(view: View)

    fun detachView(view: View)

    val viewType: Int
}
