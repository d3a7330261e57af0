/*
 * Gives each of the six menu positions a fixed view id and the ids that D-pad up and down move
 * focus to, so the six rows form a ring.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

enum class ButtonQualityId(val index: Int, val id: Int, val nextFocusUpId: Int, val nextFocusDownId: Int) {
    /**
     * FIRST points up to SIXTH, and SIXTH points down to FIRST, so focus wraps from one end of the
     * list to the other.
     */
    FIRST(0, PlayerChangeQualityButton.FIRST_ID, PlayerChangeQualityButton.SIXTH_ID, PlayerChangeQualityButton.SECOND_ID),
    SECOND(1, PlayerChangeQualityButton.SECOND_ID, PlayerChangeQualityButton.FIRST_ID, PlayerChangeQualityButton.THIRD_ID),
    THIRD(2, PlayerChangeQualityButton.THIRD_ID, PlayerChangeQualityButton.SECOND_ID, PlayerChangeQualityButton.FOURTH_ID),
    FOURTH(3, PlayerChangeQualityButton.FOURTH_ID, PlayerChangeQualityButton.THIRD_ID, PlayerChangeQualityButton.FIFTH_ID),
    FIFTH(4, PlayerChangeQualityButton.FIFTH_ID, PlayerChangeQualityButton.FOURTH_ID, PlayerChangeQualityButton.SIXTH_ID),
    SIXTH(5, PlayerChangeQualityButton.SIXTH_ID, PlayerChangeQualityButton.FIFTH_ID, PlayerChangeQualityButton.FIRST_ID),
}
