/*
 * Button and view references an overlay exposes; every one is nullable, so an implementation may
 * leave any of them absent.
 */
package ru.lorveren.moretv.common.modules.player.types.playercontroller

import android.view.View
import android.widget.Button
import android.widget.TextView

interface OverlayBaseView {
    val closeButton: View?
    val restartWatchingButton: Button?

    val addFavourites: View?
    val searchAgainButton: TextView?
    val subscriptionButton: Button?
}
