/*
 * A focusable rounded button for TV that changes its background and label color when it gains or
 * loses focus. Colors come from the PlayButton styled attributes, with default drawables and
 * colors. If the public hex strings are set, the current background is tinted instead of replaced.
 * The init block paints the state once, so strings assigned after construction only show on the
 * next focus change.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.GrayRoundButtonBinding

class SimpleButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Inflates the button layout into this FrameLayout as its child, and its label view gets every
     * text and text color change.
     */
    private val binding = GrayRoundButtonBinding.inflate(context.getLayoutInflater(), this)

    /**
     * These strings go through Color.parseColor, which throws IllegalArgumentException on text it
     * cannot parse.
     */
    var unFocusColorStr: String? = null
    var focusColorStr: String? = null
    var focusTextColorStr: String? = null

    private var focusColor = 0
    private var unFocusColor = 0
    private var focusTextColor = 0
    private var unFocusTextColor = 0

    private var isSelect = false

    init {
        initCustomAttrs(attrs, defStyleAttr)

        isFocusable = true
        if (isFocused()) {
            showFocusedState()
        } else {
            showUnfocusedState()
        }
    }

    override fun onFocusChanged(
        gainFocus: Boolean, direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        // While isSelect is true, focus changes leave the current look untouched.
        if (gainFocus && !isSelect) {
            showFocusedState()
        } else if (!gainFocus && !isSelect) {
            showUnfocusedState()
        }
    }

    private fun showFocusedState() {
        // mutate() gives this view its own drawable state, so the tint does not show on other
        // views that share the same resource.
        if (focusColorStr != null) {
            DrawableCompat.setTint(
                DrawableCompat.wrap(background.mutate()),
                Color.parseColor(focusColorStr)
            )
        } else {
            background = ResourcesCompat.getDrawable(
                resources, focusColor, null
            )
        }
        if (focusTextColorStr != null) {
            binding?.tvBtnFullDescription?.setTextColor(
                Color.parseColor(focusTextColorStr)
            )
        } else {
            binding?.tvBtnFullDescription?.setTextColor(
                ResourcesCompat.getColor(resources, focusTextColor, null)
            )
        }
    }

    private fun showUnfocusedState() {
        if (unFocusColorStr != null) {
            DrawableCompat.setTint(
                DrawableCompat.wrap(background),
                Color.parseColor(unFocusColorStr)
            )
        } else {
            background = ResourcesCompat.getDrawable(
                resources, unFocusColor, null
            )
        }
        // The unfocused text color has no string override and always comes from the resource id.
        binding?.tvBtnFullDescription?.setTextColor(
            ResourcesCompat.getColor(resources, unFocusTextColor, null)
        )
    }

    fun setText(text: String) {
        binding?.tvBtnFullDescription?.setText(text)
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val attributes =
            context.obtainStyledAttributes(
                attrs, R.styleable.PlayButton,
                defStyleAttr, 0
            )
        // Indices are positions in the PlayButton styleable, and a missing attribute falls back to
        // the given default resource.
        focusColor = attributes.getResourceId(
            1,
            R.drawable.back_rounded_blue20
        )
        unFocusColor = attributes.getResourceId(
            4,
            R.drawable.back_round_gray20
        )
        focusTextColor = attributes.getResourceId(
            2,
            R.color.white_0
        )
        unFocusTextColor = attributes.getResourceId(
            5,
            R.color.white_0
        )
        val description =
            attributes.getString(3)
        // Without a description attribute the label gets a fixed default text.
        setText(description ?: "Полное описание")
        attributes.recycle()
    }
}
