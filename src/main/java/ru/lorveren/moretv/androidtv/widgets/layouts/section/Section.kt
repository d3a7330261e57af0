/*
 * Holds a section's optional title and action value, and whether to show a dot.
 */
package ru.lorveren.moretv.androidtv.widgets.layouts.section

data class Section(
    val title: String?,
    val actionValue: Any?,
    val showDot: Boolean
)
