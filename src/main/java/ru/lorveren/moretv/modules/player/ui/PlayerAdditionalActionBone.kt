/*
 * Holds the state for the additional-actions dialog, and its seed creates the dialog fragment that
 * renders it. The quality, anchor and listener are fixed at construction, while the resolution and
 * fill type can change later. Each of their setters calls notifyChange, so the fragment can rebind
 * itself through onBoneChanged. A null anchorView lambda makes the fragment pin the dialog to the
 * window's end instead.
 */
package ru.lorveren.moretv.modules.player.ui

import android.view.View

import pro.horovodovodo4ka.bones.DialogBone

import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.modules.player.player.tools.PlayerActions

class PlayerAdditionalActionBone(
    val currentQuality: PlaybackQuality,
    val anchorView: (() -> View)?,
    val selectionListener: (PlayerActions) -> Unit
) : DialogBone() {

    override val seed = { PlayerAdditionalActionDialogFragment() }

    /**
     * Null means no measured resolution, so the quality label shows only the caption.
     */
    var videoResolution: Int? = null
        set(value) {
            field = value
            notifyChange()
        }

    var fillType: FillType = FillType.FIT
        set(value) {
            field = value
            notifyChange()
        }

}
