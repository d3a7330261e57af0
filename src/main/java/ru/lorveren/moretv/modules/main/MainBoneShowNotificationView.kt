/*
 * Logs the request and passes show and height to the loader only if it is a V2PartialGrid. It then
 * recalculates the grid in either case.
 */
package ru.lorveren.moretv.modules.main

import android.util.Log

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.V2PartialGrid

internal fun MainBone.showNotificationViewAction(show: Boolean, height: Int) {
    Log.d("#main", "showNotificationView: show: $show, height: $height")
    (holder.loader as? V2PartialGrid)?.showNotificationView(show, height)
    recalculateGrid()
}
