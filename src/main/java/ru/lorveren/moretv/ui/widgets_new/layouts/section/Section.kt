/*
 * Holds a section header's title, optional action value and dot flag.
 */
package ru.lorveren.moretv.ui.widgets_new.layouts.section

data class Section(
    val title: String?,
    val actionValue: Any?,
    val showDot: Boolean
)
