/*
 * Holds one title and value pair, both non-null strings.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.projectDescriptionWidget

data class TvDescription(val title: String, val value: String)
