/*
 * Lists the fixed error screens the VOD player can show. Each one pairs a drawable with a string
 * resource, and PlayerErrorFragment displays both.
 */
package ru.lorveren.moretv.modules.player.player.vod.error

import androidx.annotation.StringRes
import com.elbenia.mobile.R

/**
 * Being sealed lets the fragment branch on the exact screen: LoadVideoErrorScreen adds a link, and
 * ErasedErrorScreen keeps the player open when closed.
 */
sealed class PlayerErrorScreenDescriptor(val iconResId: Int, @StringRes val errorTextResId: Int) {
    object GeoBlockErrorScreen : PlayerErrorScreenDescriptor(R.drawable.ic_geo_error, ru.lorveren.moretv.cast.R.string.geo_error_text)
    object ErasedErrorScreen : PlayerErrorScreenDescriptor(R.drawable.ic_warning_sign, ru.lorveren.moretv.cast.R.string.erased_error_text)
    object NetworkErrorScreen : PlayerErrorScreenDescriptor(R.drawable.ic_wifi_error, ru.lorveren.moretv.cast.R.string.network_error_text)
    object LoadVideoErrorScreen : PlayerErrorScreenDescriptor(R.drawable.ic_sad_screen, ru.lorveren.moretv.cast.R.string.load_video_error)
}
