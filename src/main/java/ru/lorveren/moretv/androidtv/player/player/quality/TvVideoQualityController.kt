/*
 * Shows a quality picker dialog for TV playback, anchored to a view, and stores the chosen quality
 * in the shared VideoQualityController.currentQuality. Subclasses supply onSelect, onDialogShow
 * and onDialogClose. onDialogClose runs when the dialog bone is orphaned, and focus then returns
 * to the anchor view.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

import android.view.View

import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.player.controllers.VideoQualityController

abstract class TvVideoQualityController: VideoQualityController() {
    fun showDialogAt(anchorView: View, qualityList: List<PlaybackQuality>) {
        val currentQuality = VideoQualityController.currentQuality
        val isAutoEnabled = qualityList.contains(currentQuality)

        // AUTO is highlighted when the current quality is not offered in the list
        val labels = qualityList.map {
            QualityLabel(
                quality = it,
                selected = (it == currentQuality) || (it == PlaybackQuality.AUTO && !isAutoEnabled)
            )
        }

        // Picking the quality that is already current does nothing. Otherwise the shared value is
        // updated before onSelect runs, so onSelect reads the new value from currentQuality.
        val dlg = object : PlayerChangeQualityBone(labels, { quality: PlaybackQuality ->
            if (quality != VideoQualityController.currentQuality) {
                VideoQualityController.currentQuality = quality
                onSelect(quality)
            }
        }) {
            override fun onOrphaned() {
                super.onOrphaned()
                this@TvVideoQualityController.onDialogClose()
                anchorView.requestFocus()
            }
        }

        rootBone?.show(dlg)
        onDialogShow()
    }
}
