/*
 * Builds and shows the player's extra-actions dialog and a quality picker on the root bone.
 * Subclasses supply the allowed qualities, the video resolution and the handling of each chosen
 * action. Both dialogs read the shared VideoQualityController.currentQuality. Showing either
 * dialog calls onDialogShow. Closing ends with onDialogClose, except when the actions dialog hands
 * off to the picker, whose onOrphaned reports the close instead.
 */
package ru.lorveren.moretv.modules.player.player.tools

import android.view.View
import pro.horovodovodo4ka.bones.Bone
import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show
import ru.lorveren.moretv.common.modules.player.interfaces.players.FillType
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.player.controllers.PlayerDialogsController
import ru.lorveren.moretv.common.player.controllers.VideoQualityController
import ru.lorveren.moretv.modules.player.ui.PlayerAdditionalActionBone
import ru.lorveren.moretv.modules.player.ui.PlayerQualitySettingsBone
import ru.lorveren.moretv.modules.player.ui.QualityLabel

abstract class PlayerAdditionalActionsDialogController : PlayerDialogsController() {

    fun showDialogAt(fillType: FillType, anchorView: (() -> View)? = null) {

        val qualities = allowedQualitiesList()
        val videoResolution = videoResolution()
        val currentQuality = VideoQualityController.currentQuality

        // Fall back to AUTO when the stored quality is not offered for this video
        val selectedQuality =
            (currentQuality.takeIf { qualities.contains(it) }
                ?: PlaybackQuality.AUTO)

        // The callback dismisses this dialog before forwarding the action, so selectAction runs
        // only after goBack has been issued on the root bone.
        val dlg = PlayerAdditionalActionBone(
            selectedQuality,
            anchorView,
            {
                closeDialog(it)
                selectAction(it)
            })
        dlg.fillType = fillType
        dlg.videoResolution = videoResolution

        showDialog(dlg)
    }


    /**
     * Every action dismisses the dialog through goBack, but onDialogClose is skipped only for
     * OpenQualityDialog.
     */
    private fun closeDialog(playerActions: PlayerActions) {
        // The quality dialog replaces this one, so the dialog session stays open
        if (playerActions !is PlayerActions.OpenQualityDialog) onDialogClose()
        rootBone?.goBack()
    }

    abstract fun selectAction(action: PlayerActions)

    /**
     * With a null rootBone nothing is shown, yet onDialogShow still fires.
     */
    private fun showDialog(dialog: Bone) {
        rootBone?.show(dialog)
        onDialogShow()
    }

    abstract fun videoResolution(): Int?

    fun showQualityDialog(allowedQualitiesList: List<PlaybackQuality>) {
        val selectedQuality = VideoQualityController.currentQuality
        val dlg = object: PlayerQualitySettingsBone(
            null,
            allowedQualitiesList.run { contains(selectedQuality).let { containsQuality ->
                map { QualityLabel(it, it == selectedQuality || (it == PlaybackQuality.AUTO && !containsQuality)) } } },
            { quality ->
                run {
                    // The quality is stored before closing and before selectAction, so the
                    // subclass already sees the new currentQuality when it handles SetQuality.
                    VideoQualityController.currentQuality = quality
                    goBack()
                    selectAction(PlayerActions.SetQuality(quality))
                }
            }) {
            // The picker's close is reported from here rather than from the selection callback,
            // which never calls onDialogClose itself.
            override fun onOrphaned() {
                super.onOrphaned()
                onDialogClose()
            }
        }

        showDialog(dlg)
    }

    abstract fun allowedQualitiesList(): List<PlaybackQuality>
}
