/*
 * A seek bar for TV remotes that restyles itself when focus changes and reports left and right
 * D-pad presses to an optional delegate instead of seeking on its own.
 */
package ru.lorveren.moretv.androidtv.player.player

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.core.content.ContextCompat

import com.google.android.exoplayer2.ui.DefaultTimeBar

import ru.lorveren.moretv.R

class TvSeaTimerBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultTimeBar(context, attrs, defStyleAttr) {

    /**
     * Gets the D-pad presses from onKeyDown; while it is null, presses are ignored.
     */
    var timeBarDelegate: TimeBarDelegate? = null

    init {
        bindUnfocusedView()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        if (gainFocus) {
            bindFocusedView()
        } else {
            bindUnfocusedView()
        }
    }

    /**
     * Used at init and on focus loss: white played part, translucent white rest, and a fully
     * transparent scrubber so the handle is hidden.
     */
    private fun bindUnfocusedView() {
        this.setPlayedColor(Color.parseColor("#ffffff"))
        this.setUnplayedColor(Color.parseColor("#4DFFFFFF"))
        this.setScrubberColor(Color.parseColor("#00FFFFFF"));
    }

    /**
     * The unplayed color is left as the unfocused state set it.
     */
    private fun bindFocusedView() {
        this.setPlayedColor(ContextCompat.getColor(this.context, R.color.blue_on_focus))
        this.setScrubberColor(ContextCompat.getColor(this.context,  R.color.blue_on_focus))
    }

    /**
     * Super is not called, so the base class's own key seeking is bypassed; returning false lets
     * every key reach other handlers.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when(keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                timeBarDelegate?.degreeseProgress()
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                timeBarDelegate?.increaseProgress()
            }
        }
        return false
    }
}
