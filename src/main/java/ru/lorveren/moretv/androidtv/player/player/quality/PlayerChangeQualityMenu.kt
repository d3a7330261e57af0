/*
 * Builds a list of quality rows from labels. setQualityList appends one button per label and gives
 * the first six their fixed ids and up/down targets from ButtonQualityId, so D-pad focus wraps
 * around. It connects each click to the caller's callback and to a re-marking of the selected row,
 * then focuses the first row.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.lorveren.moretv.common.extensions.getChildren
import ru.lorveren.moretv.common.modules.player.types.PlaybackQuality

class PlayerChangeQualityMenu
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    // Existing children are kept, so each call appends another set of rows after the current ones.
    fun setQualityList(list: List<QualityLabel>, selectedQuality: (PlaybackQuality) -> Unit) {
        list.forEachIndexed { index, playbackQuality ->
            addView(
                PlayerChangeQualityButton(context).apply {
                    qualityLabel = playbackQuality
                    // Each row's position picks its ButtonQualityId entry. For example, the row at
                    // index 2 gets THIRD_ID, moves up to SECOND_ID and moves down to FOURTH_ID.
                    id = when (index) {
                        ButtonQualityId.FIRST.index -> {
                            nextFocusUpId = ButtonQualityId.FIRST.nextFocusUpId
                            nextFocusDownId = ButtonQualityId.FIRST.nextFocusDownId
                            // Only the first and sixth rows also set a forward target, which
                            // equals their down target; the other rows leave forward focus at its
                            // default.
                            nextFocusForwardId = ButtonQualityId.FIRST.nextFocusDownId
                            ButtonQualityId.FIRST.id
                        }
                        ButtonQualityId.SECOND.index -> {
                            nextFocusUpId = ButtonQualityId.SECOND.nextFocusUpId
                            nextFocusDownId = ButtonQualityId.SECOND.nextFocusDownId
                            ButtonQualityId.SECOND.id
                        }
                        ButtonQualityId.THIRD.index -> {
                            nextFocusUpId = ButtonQualityId.THIRD.nextFocusUpId
                            nextFocusDownId = ButtonQualityId.THIRD.nextFocusDownId
                            ButtonQualityId.THIRD.id
                        }
                        ButtonQualityId.FOURTH.index -> {
                            nextFocusUpId = ButtonQualityId.FOURTH.nextFocusUpId
                            nextFocusDownId = ButtonQualityId.FOURTH.nextFocusDownId
                            ButtonQualityId.FOURTH.id
                        }
                        ButtonQualityId.FIFTH.index -> {
                            nextFocusUpId = ButtonQualityId.FIFTH.nextFocusUpId
                            nextFocusDownId = ButtonQualityId.FIFTH.nextFocusDownId
                            ButtonQualityId.FIFTH.id
                        }
                        ButtonQualityId.SIXTH.index -> {
                            nextFocusUpId = ButtonQualityId.SIXTH.nextFocusUpId
                            nextFocusDownId = ButtonQualityId.SIXTH.nextFocusDownId
                            nextFocusForwardId = ButtonQualityId.SIXTH.nextFocusDownId
                            ButtonQualityId.SIXTH.id
                        }
                        else -> 0
                    }
                    // The caller's callback receives the clicked row's quality before the rows are
                    // re-marked.
                    listener = PlayerChangeQualityClickListener {
                        selectedQuality.invoke(it.quality)
                        changeSelectedButton(it)
                    }
                }
            )
        }
        // Focus is requested only after all rows exist, so the first row starts focused and shows
        // the blue background.
        requestFocusFirstButton()
    }

    // Gives each row a copy of its label whose selected flag is true only when its quality equals
    // the clicked one. If the list repeats a quality, every row with it gets marked. Assigning the
    // label reruns the row's setter, which updates the marker and the background.
    private fun changeSelectedButton(qualityLabel: QualityLabel) {
        getChildren().forEach {
            (it as? PlayerChangeQualityButton)?.apply {
                this.qualityLabel = this.qualityLabel?.copy(
                    selected = this.qualityLabel?.quality == qualityLabel.quality
                )
            }
        }
    }

    private fun requestFocusFirstButton() {
        // With no rows, nothing gets focus.
        getChildren().firstOrNull()?.requestFocus()
    }
}
