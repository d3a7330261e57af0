/*
 * Sets the overlay's favourite option to its added or not-added look and records the choice in
 * inFavourites.
 */
package ru.lorveren.moretv.modules.player.player.vod.sea

/**
 * A true inF shows the added icon and the in-favourites text, and false shows the add icon and the
 * add-to-favourites text; the icon and text resources come from two different R classes.
 */
internal fun VodOverlay<*, *>.applyFavouriteState(inF: Boolean) {
    if (inF) {
        inFavourites = true
        binding.optionContainer.overlayOptionBinding.favoriteOptionIcon.setImageResource(com.elbenia.mobile.R.drawable.ic_icons_24_favorites_simple_added)
        binding.optionContainer.overlayOptionBinding.favoriteOptionText.text =
            context.getString(ru.lorveren.moretv.cast.R.string.in_favourites)
    } else {
        inFavourites = false
        binding.optionContainer.overlayOptionBinding.favoriteOptionText.text =
            context.getString(ru.lorveren.moretv.cast.R.string.add_to_favourites)
        binding.optionContainer.overlayOptionBinding.favoriteOptionIcon.setImageResource(com.elbenia.mobile.R.drawable.ic_icons_24_favorites_simple_add)
    }
}
