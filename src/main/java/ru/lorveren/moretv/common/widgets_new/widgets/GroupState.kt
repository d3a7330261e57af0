/*
 * Mutable per-group record of index, focus position, scroll state and titles.
 */
package ru.lorveren.moretv.common.widgets_new.widgets

interface GroupState {
    var index: Int
    var focusedPosition: Int
    var scrollState: Any?
    val childTitles: List<String>
    val groupTitle: String?
}
