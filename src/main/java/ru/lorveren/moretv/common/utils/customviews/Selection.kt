/*
 * Describes which view is chosen: none, a view by id, or a view instance. The companion's invoke
 * operators let callers write Selection(id) or Selection(view).
 */
package ru.lorveren.moretv.common.utils.customviews

import android.view.View

sealed class Selection {
    object None : Selection()
    class Id(val viewId: Int) : Selection()
    class Instance(val view: View) : Selection()

    companion object {
        @Suppress("FunctionName")
        operator fun invoke(viewId: Int): Selection = Id(viewId)

        @Suppress("FunctionName")
        operator fun invoke(view: View): Selection = Instance(view)
    }
}
