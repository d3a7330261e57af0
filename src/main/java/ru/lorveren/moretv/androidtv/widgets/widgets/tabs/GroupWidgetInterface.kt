/*
 * Declares a readable and writable selected index, which GroupWidget implements.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tabs

interface GroupWidgetInterface {
    var index: Int
}
