/*
 * Contract for TV overlay views that expose a subscription button view.
 */
package ru.lorveren.moretv.androidtv.player.player.streaming

import android.view.View

interface TvOverlayBaseView {
    val subscriptionButton: View
}
