/*
 * Focusable clear-filters control that swaps its own background and the cross image's background
 * as focus comes and goes. Focus is handled by overriding onFocusChanged, so
 * setOnFocusChangeListener stays free for callers to use.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.ButtonClearFiltersBinding

class ClearFiltersButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = ButtonClearFiltersBinding.inflate(context.getLayoutInflater(), this)
    /**
     * Read only when focus is lost: while it is true, losing focus keeps the focused look.
     */
    private var isSelect: Boolean = false

    init {
        // Without this, D-pad navigation cannot land on the layout and onFocusChanged never fires.
        isFocusable = true
    }

    override fun onFocusChanged(
        hasFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        // Calls super first so the framework's focus bookkeeping and any focus listener run before
        // the backgrounds change.
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        when {
            hasFocus -> {
                background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.back_rounded_blue20, null
                )
                binding.crossImageView.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.button_clear_filters_cross_bg_focused, null
                )

            }
            !hasFocus && !isSelect -> {
                setBackgroundColor(Color.parseColor("#111111"))
                binding.crossImageView.background = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.button_clear_filters_cross_bg_unfocused, null
                )
            }
        }
    }
}
