/*
 * Immutable holder pairing a project id with two flags for a favourites action.
 */
package ru.lorveren.moretv.ui.widgets_new.models

class CoverFavouritesButton(
    val projectId: Int,
    val add: Boolean,
    val fromCover: Boolean
)
