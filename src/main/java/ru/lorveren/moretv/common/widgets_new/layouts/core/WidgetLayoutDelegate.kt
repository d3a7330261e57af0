/*
 * Lets a layout place, move and remove item views in its host container, and ask the host to run
 * layout again.
 */
package ru.lorveren.moretv.common.widgets_new.layouts.core

import android.view.View
import ru.lorveren.moretv.common.types.Rect

interface WidgetLayoutDelegate {

    fun invalidateLayout()

    fun place(view: View, frame: Rect)

    fun remove(view: View)

}
