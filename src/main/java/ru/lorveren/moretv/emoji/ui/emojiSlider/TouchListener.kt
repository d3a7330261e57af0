package ru.lorveren.moretv.emoji.ui.emojiSlider

import android.view.View

/**
 * A touch listener that drags one view; the swipe steps move and fade the view it gives.
 */
interface TouchListener {
    fun getView(): View
}
