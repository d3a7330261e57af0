/*
 * Read-only values carried by a player favourites button action, including the add flag.
 */
package ru.lorveren.moretv.ui.widgets_new.models

class PlayerFavouritesButton(val projectId: Int, val add: Boolean, val videoSessionId: String, val trackId: Int, val timeCursor: Int)
