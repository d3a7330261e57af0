/*
 * Exposes an optional display title for grid items that have one.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

interface WithTitle {
    val title: String?
}
