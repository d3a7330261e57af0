/*
 * A focusable, clickable row that shows one quality caption and a selected marker. Its background
 * is blue while focused, grey while selected and empty otherwise. Assigning qualityLabel redraws
 * the row, and a click reports the current label to listener.
 */
package ru.lorveren.moretv.androidtv.player.player.quality

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getDp
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.ItemQualityBinding

class PlayerChangeQualityButton
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val binding = ItemQualityBinding.inflate(context.getLayoutInflater(), this)
    var qualityLabel: QualityLabel? = null
        set(value) {
            field = value
            // A null label leaves the caption, marker and background as they were.
            value?.let {
                with(binding) {
                    titleView.setText(it.quality.caption)
                    selectedView.isVisible = value.selected
                }
                when {
                    isFocused -> setBackgroundColorButton(R.color.blue_1)
                    it.selected -> setBackgroundColorButton(R.color.grey_0)
                    else -> setBackgroundColorButton(null)
                }
                invalidate()
            }
        }

    var listener: PlayerChangeQualityClickListener? = null

    init {
        with(binding.root) {
            isFocusable = true
            isClickable = true
            // Full width and a fixed height of 45, converted by getDp.
            layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                45.getDp()
            )
        }
        gravity = Gravity.CENTER_VERTICAL
        binding.root.setOnClickListener {
            // Clicks before a label is set report nothing.
            qualityLabel?.let {
                listener?.select(it)
            }
        }
        // Uses the same priority as the qualityLabel setter, so the grey of a selected row comes
        // back once focus leaves it.
        binding.root.setOnFocusChangeListener { _, hasFocus ->
            when {
                hasFocus -> setBackgroundColorButton(R.color.blue_1)
                qualityLabel?.selected == true -> setBackgroundColorButton(R.color.grey_0)
                else -> setBackgroundColorButton(null)
            }
        }
    }

    // A null colour removes the background entirely.
    private fun setBackgroundColorButton(@ColorRes color: Int?) {
        background = color?.let { ResourcesCompat.getDrawable(resources, it, null) }
    }

    companion object {
        /**
         * ButtonQualityId uses these ids as focus targets, so each one must be distinct from the
         * others.
         */
        const val FIRST_ID = 707500
        const val SECOND_ID = 707501
        const val THIRD_ID = 707502
        const val FOURTH_ID = 707503
        const val FIFTH_ID = 707504
        const val SIXTH_ID = 707505
    }
}
