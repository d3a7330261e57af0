/*
 * Immutable bundle of display texts plus a bitmap for the profile screen.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.domain.models

import android.graphics.Bitmap

data class WinkInfoOnProfileScreenInfo(
    val title: String,
    val description: String,
    val button: String,
    val qrInfo: String,
    val supportEmail: String,

    val bitmap: Bitmap
)
