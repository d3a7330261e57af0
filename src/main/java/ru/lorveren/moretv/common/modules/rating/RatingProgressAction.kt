/*
 * Playback milestones passed to RatingVideoProgressController.handleAction for one track.
 */
package ru.lorveren.moretv.common.modules.rating

enum class RatingProgressAction {
    FivePercent, NinetyFivePercent, ThirtySecond
}
