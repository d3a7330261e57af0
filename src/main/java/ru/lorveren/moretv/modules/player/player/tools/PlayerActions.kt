/*
 * Lists the commands the player screen can issue: singleton objects for actions without data, and
 * classes carrying a chosen quality or a feedback reason.
 */
package ru.lorveren.moretv.modules.player.player.tools

import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

sealed class PlayerActions {
  object Fit : PlayerActions()
  object Fill : PlayerActions()
  object PictureInPicture : PlayerActions()
  object OpenQualityDialog : PlayerActions()
  object CloseDialog : PlayerActions()

  class SetQuality(val quality: PlaybackQuality) : PlayerActions()
  class SendFeedBack(val reason: FeedbackReason) : PlayerActions()

  enum class FeedbackReason
}
