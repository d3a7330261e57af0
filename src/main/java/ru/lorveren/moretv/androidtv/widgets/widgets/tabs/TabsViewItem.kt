/*
 * Draws one tab chip whose text is value and whose background reflects two flags, focused and
 * highlighted, which the owning adapter sets. Each change to a flag calls refresh to redraw the
 * background. When the chip itself gains focus, it notifies the nearest FocusListener ancestor,
 * which is found when the chip is attached to a window.
 */
package ru.lorveren.moretv.androidtv.widgets.widgets.tabs

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.customviews.FocusListener
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.databinding.ViewSeasonNumberItemBinding

class TabsViewItem @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attributeSet, defStyle) {

    private val binding: ViewSeasonNumberItemBinding
    var value: String? = null
        set(v) {
            field = v
            binding.seasonNumberText.text = v
        }

    /**
     * Changing either flag redraws the background, and focused takes priority over highlighted.
     */
    var focused: Boolean by didSet(false) { refresh() }
    var highlighted: Boolean by didSet(false) { refresh() }
    private var focusListener: FocusListener? = null

    init {
        binding = ViewSeasonNumberItemBinding.inflate(context.layoutInflater, this)
        layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            // Spaces neighbouring tabs 10dp apart.
            marginEnd = 10.getDp()
        }
        isFocusable = true
        // Applies the unfocused background before either flag is changed.
        refresh()
    }

    private fun refresh() {
        background = when {
            focused -> ContextCompat.getDrawable(context, R.drawable.back_blue_rounded16)
            highlighted -> ContextCompat.getDrawable(context, R.drawable.back_gray_rounded16)
            else -> ContextCompat.getDrawable(context, R.drawable.back_unfocused_tab)
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Only gains of focus are reported; losses are not.
        if (gainFocus) {
            focusListener?.onFocus(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Nearest ancestor that listens for focus changes
        var parent = parent
        while (parent != null && parent !is FocusListener) {
            parent = parent.parent
        }
        // This stays null when no ancestor implements FocusListener, and focus gains then go
        // unreported.
        focusListener = parent as? FocusListener
    }
}
