/*
 * Holds the texts and the ready QR code image that the Wink paywall screen shows.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.paywall.proxy.domain.models

import android.graphics.Bitmap

data class WinkPaywallScreenInfo(
    val trialText: String,
    val moreButton: String,
    val qrInfo: String,
    val qrBitmap: Bitmap
)
