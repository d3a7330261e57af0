/*
 * Narrows makeView so that group sources return views with selection support.
 */
package ru.lorveren.moretv.common.widgets.base.interfaces

import android.content.Context

interface GroupWidgetViewSource<T> : WidgetViewSource<T> {
    override fun makeView(context: Context): GroupWidgetView<T>
}
