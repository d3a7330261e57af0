/*
 * Focusable round icon button whose background switches among three drawables for the focused,
 * unfocused and disabled states. The drawable ids come from PlayButton styleable attributes, with
 * built-in defaults, and are read once in the constructor. The three show*State helpers are the
 * only code that writes background. Focus changes reach them through onFocusChanged, and enabled
 * changes reach them through setEnabled.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.GrayRoundFavoritePlayerButtonBinding

class FavoritePlayerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = GrayRoundFavoritePlayerButtonBinding.inflate(
        context.getLayoutInflater(),
        this,
    )

    /**
     * Read only in onFocusChanged; while it is true, focus changes leave the background untouched.
     */
    private var isSelect = false

    /**
     * These ids are declared above init so their 0 initializers run before initCustomAttrs
     * overwrites them; declared below init, they would reset to 0 after it.
     */
    @DrawableRes
    private var focusColor = 0

    @DrawableRes
    private var unFocusColor = 0


    @DrawableRes
    private var disabledColor = 0

    init {
        initCustomAttrs(attrs, defStyleAttr)

        isFocusable = true

        // Sets a starting background right after the attributes load, based on the current focus.
        if (isFocused) {
            showFocusedState()
        } else {
            showUnfocusedState()
        }
    }

    override fun onFocusChanged(
        hasFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)
        when {
            hasFocus && !isSelect -> {
                showFocusedState()
            }
            !hasFocus && !isSelect -> {
                showUnfocusedState()
            }
        }
    }

    /**
     * Disabled always takes priority over focus; re-enabling restores the focused or unfocused
     * look according to the current focus.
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
        background = ResourcesCompat.getDrawable(resources, focusColor, null)
    }

    private fun showUnfocusedState() {
        background = ResourcesCompat.getDrawable(resources, unFocusColor, null)
    }

    private fun showDisabledState() {
        background = ResourcesCompat.getDrawable(resources, disabledColor, null)
    }

    /**
     * drawable is a resource id that is resolved through the context.
     */
    fun setImage(drawable: Int) {
        binding.favoriteIcon.setImageDrawable(
            ContextCompat.getDrawable(
                context, drawable
            )
        )
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        context.obtainStyledAttributes(attrs, R.styleable.PlayButton, defStyleAttr, 0)
            .apply {
                // Falls back to the bundled drawables when the XML leaves an attribute out.
                focusColor =
                    getResourceId(R.styleable.PlayButton_focusColor, R.drawable.back_rounded_blue13)
                unFocusColor =
                    getResourceId(
                        R.styleable.PlayButton_unFocusColor,
                        R.drawable.back_round_gray13
                    )
                disabledColor =
                    getResourceId(
                        R.styleable.PlayButton_disabledColor,
                        R.drawable.back_round_gray_disabled_13
                    )
            }
            .recycle()
    }
}
