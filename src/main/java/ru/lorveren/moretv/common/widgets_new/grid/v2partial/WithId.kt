/*
 * Exposes an optional content identifier for grid items that carry one.
 */
package ru.lorveren.moretv.common.widgets_new.grid.v2partial

interface WithId {
    val contentId: String?
}
