/*
 * A focusable FrameLayout showing one icon whose background drawable follows focus and enabled
 * state. The three drawable resource ids are read once from XML attributes at construction. Each
 * state change swaps the whole background for the matching drawable.
 */
package ru.lorveren.moretv.core_ui_tv.custom_views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.core_ui_tv.R
import ru.lorveren.moretv.core_ui_tv.databinding.CustomIconButtonBinding

class CustomIconButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: CustomIconButtonBinding =
        CustomIconButtonBinding.inflate(LayoutInflater.from(context), this)

    private var isSelect = false

    private var focusColor = 0
    private var unFocusColor = 0
    private var disabledColor = 0

    /**
     * Attributes must be read before the first state is picked; otherwise the drawable ids are
     * still 0 and ResourcesCompat.getDrawable would throw.
     */
    init {
        initCustomAttrs(attrs, defStyleAttr)
        isFocusable = true
        if (isFocused) {
            showFocusedState()
        } else {
            showUnfocusedState()
        }
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)

        // Both branches require isSelect to be false; while it is true, focus changes leave the
        // background untouched.
        if (gainFocus && !isSelect) {
            showFocusedState()
        } else if (!gainFocus && !isSelect) {
            showUnfocusedState()
        }
    }

    /**
     * Enabling restores the drawable that matches the current focus, while disabling shows the
     * disabled drawable regardless of focus.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (enabled) {
            if (isFocused) {
                showFocusedState()
            } else {
                showUnfocusedState()
            }
        } else {
            showDisabledState()
        }
    }

    private fun showFocusedState() {
        background = ResourcesCompat.getDrawable(
            resources,
            focusColor,
            null
        )
    }

    private fun showUnfocusedState() {
        background = ResourcesCompat.getDrawable(
            resources,
            unFocusColor,
            null
        )
    }

    private fun showDisabledState() {
        background = ResourcesCompat.getDrawable(
            resources,
            disabledColor,
            null
        )
    }

    /**
     * Sets only the icon and leaves the background alone; imageRes must be a valid drawable id.
     */
    fun setImage(imageRes: Int) {
        binding.ivButtonIcon.setImageDrawable(ContextCompat.getDrawable(context, imageRes))
    }

    /**
     * Each lookup falls back to a built-in rounded drawable when the attribute is absent; for
     * example, no focusColor attribute yields back_rounded_blue_10dp. The TypedArray is recycled
     * after all three reads.
     */
    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomIconButton, defStyleAttr, 0)
        focusColor = typedArray.getResourceId(
            R.styleable.CustomIconButton_focusColor,
            R.drawable.back_rounded_blue_10dp
        )
        unFocusColor = typedArray.getResourceId(
            R.styleable.CustomIconButton_unFocusColor,
            R.drawable.back_round_gray_10dp
        )
        disabledColor = typedArray.getResourceId(
            R.styleable.CustomIconButton_disabledColor,
            R.drawable.back_round_gray_disabled_10dp
        )
        typedArray.recycle()
    }
}
