/*
 * Immutable pair of a title and a bitmap for the menu screen.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models

import android.graphics.Bitmap

data class WinkInfoOnMenuScreenInfo(
    val title: String,
    val bitmap: Bitmap
)
