/*
 * Contract for opening the quality-change dialog tied to an anchor view.
 */
package ru.lorveren.moretv.androidtv.player.player.overlay

import android.view.View

interface ChangeQualityOverlay {
    fun showDialogChangeQuality(anchorView: View)
}
