/*
 * Immutable holder of a project id and two boolean flags, with no logic.
 */
package ru.lorveren.moretv.common.widgets_new.favorites

class CoverFavouritesButton(
    val projectId: Int,
    val add: Boolean,
    val fromCover: Boolean
)
