/*
 * Builds the Android view for a widget's data and reports its view type.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import android.content.Context

interface WidgetViewSource<T> : WidgetComponent {
    fun makeView(context: Context): WidgetView<T>

    fun viewType(): Int
}
