/*
 * Exposes a mutable selected index, which GroupWidget implements.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.tabs

interface GroupWidgetInterface {
    var index: Int
}
