/*
 * Read-only group title and child titles, plus a writable selected index.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.tabs

interface GroupState {
    val groupTitle: String?

    val childTitles: List<String>

    var index: Int
}
