/*
 * Loads the project screen's ordered widgets from the fixed "/project" grid resource. The argument
 * map is only logged, and a failed read is rethrown by getOrThrow.
 */
package ru.lorveren.moretv.modules.project

import android.util.Log

import ru.lorveren.moretv.common.widgets_new.grid.v2partial.GridResourceMobile
import ru.lorveren.moretv.common.widgets_new.grid.v2partial.OrderedWidget

val projectHolderRequest: suspend (Map<String, Any?>) -> List<OrderedWidget> = {
    Log.d("#project", "invoke: $it")
    GridResourceMobile.read("/project").getOrThrow()
}
