/*
 * Focusable row that shows a digest title from an inflated layout binding. Setting itemText writes
 * straight into the title view. Each focus change scales the row through startFocusAnimation and
 * swaps the title background between focused and unfocused drawables.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.recyler.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout
import ru.lorveren.moretv.R
import ru.lorveren.moretv.androidtv.presentation.ui.views.startFocusAnimation
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.databinding.ViewSearchDigestCardBinding

class DigestSearchView @JvmOverloads constructor(
    context: Context,
    attrSet: AttributeSet? = null,
    defStyle: Int = 0
) :
    LinearLayout(context, attrSet, defStyle) {

    private val binding = ViewSearchDigestCardBinding.inflate(context.layoutInflater, this)

    private val expandRate = 1.12F

    var itemText: String? = null
        set(value) {
            field = value
            binding.digestTitle.text = value
        }

    init {
        // Lets D-pad navigation move focus here; without it onFocusChanged would never run.
        isFocusable = true
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // Grows 12% vertically and 4% horizontally. Being a LinearLayout rather than a CardView,
        // its card colour is left untouched.
        startFocusAnimation(gainFocus, expandRate, 1.04F)
        binding.digestTitle.setBackgroundResource(getBackgroundRes(gainFocus))
    }

    private fun getBackgroundRes(gainFocus: Boolean): Int {
        return if (gainFocus)
            R.drawable.background_button_dark_l4_corners_20dp
        else
            R.drawable.background_button_dark_l2_corners_20dp
    }
}
