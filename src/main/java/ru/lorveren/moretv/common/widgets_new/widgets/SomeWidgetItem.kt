/*
 * Untyped item contract for producing an Android view, exposing the current one and releasing it.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

import android.view.View

interface SomeWidgetItem {

    val viewType: Int

    val view: View?
    fun produceView(): View
    fun releaseView()
}
