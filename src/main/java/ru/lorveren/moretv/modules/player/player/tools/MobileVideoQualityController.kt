/*
 * Shows a quality picker over an anchor view, listing the allowed qualities with the current one
 * checked. A pick stores the quality on the shared VideoQualityController state, closes the
 * dialog, then calls onSelect; onDialogShow and onDialogClose bracket the dialog's lifetime.
 */
package ru.lorveren.moretv.modules.player.player.tools

import android.view.View

import pro.horovodovodo4ka.bones.extensions.goBack
import pro.horovodovodo4ka.bones.extensions.show

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality
import ru.lorveren.moretv.common.player.controllers.VideoQualityController
import ru.lorveren.moretv.modules.player.ui.PlayerQualitySettingsBone
import ru.lorveren.moretv.modules.player.ui.QualityLabel

abstract class MobileVideoQualityController : VideoQualityController() {

  fun showDialogAt(anchorView: () -> View?) {
    val qualities = allowedQualitiesList()
    val current = currentQuality
    val containsCurrent = qualities.contains(current)
    // AUTO is also checked when the current quality is not allowed: with allowed AUTO and Q and
    // current R, only AUTO is checked.
    val items = qualities.map { QualityLabel(it, it == current || (it == PlaybackQuality.AUTO && !containsCurrent)) }

    val dlg = object : PlayerQualitySettingsBone(
      anchorView,
      items,
      { selected ->
        VideoQualityController.currentQuality = selected
        goBack()
        this@MobileVideoQualityController.onSelect(selected)
      }
    ) {
      // onDialogClose is tied to the bone's orphaning rather than to the selection callback.
      override fun onOrphaned() {
        super.onOrphaned()
        this@MobileVideoQualityController.onDialogClose()
      }
    }

    // If rootBone is null nothing is shown, yet onDialogShow is still called.
    rootBone?.show(dlg)
    this.onDialogShow()
  }
}
