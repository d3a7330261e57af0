/*
 * Syncs the preview overlay's favourite option with a membership flag, swapping its icon and label
 * between the added and add-to-favourites states.
 */
package ru.lorveren.moretv.modules.player.player.preview

import com.elbenia.mobile.R

/**
 * The flag is always stored, but every view access is null-safe, so when the option container or
 * its binding is absent only inFavourites changes.
 */
internal fun PreviewVodOverlay.updateFavoriteState(inF: Boolean) {
    if (inF) {
        inFavourites = true
        binding.optionContainer?.overlayOptionBinding?.favoriteOptionIcon?.setImageResource(R.drawable.ic_icons_24_favorites_simple_added)
        binding.optionContainer?.overlayOptionBinding?.favoriteOptionText?.text = context.getString(R.string.in_favourites)
    } else {
        inFavourites = false
        binding.optionContainer?.overlayOptionBinding?.favoriteOptionText?.text = context.getString(R.string.add_to_favourites)
        binding.optionContainer?.overlayOptionBinding?.favoriteOptionIcon?.setImageResource(R.drawable.ic_icons_24_favorites_simple_add)
    }
}
