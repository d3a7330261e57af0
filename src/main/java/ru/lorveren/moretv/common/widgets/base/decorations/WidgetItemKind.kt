/*
 * Edges of a section's grid that an item lies on; one item can carry several.
 */
package ru.lorveren.moretv.common.widgets.base.decorations

enum class WidgetItemKind {
    TOP, BOTTOM, LEFT, RIGHT
}
