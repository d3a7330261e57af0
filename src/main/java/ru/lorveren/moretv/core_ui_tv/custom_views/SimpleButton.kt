/*
 * A focusable FrameLayout holding a text label on a background layer, where focus switches both
 * the background drawable and the text color. At construction every appearance setting comes from
 * XML attributes with built-in defaults: drawables, text colors, text, size, caps, margins, font
 * and underline. The private setters apply these settings directly to the inflated views. After
 * that, only the text can be changed from outside, through setText.
 */
package ru.lorveren.moretv.core_ui_tv.custom_views

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.core_ui_common.utils.getDp
import ru.lorveren.moretv.core_ui_tv.R
import ru.lorveren.moretv.core_ui_tv.databinding.ButtonGrayRoundBinding

class SimpleButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated and attached to this view, so the layout's views, including flBackground and
     * tvBtnFullDescription, end up inside this button.
     */
    private val binding: ButtonGrayRoundBinding =
        ButtonGrayRoundBinding.inflate(LayoutInflater.from(context), this, true)
    private var isSelect = false

    private var focusColor = 0
    private var unFocusColor = 0
    private var focusTextColor = 0
    private var unFocusTextColor = 0

    /**
     * These defaults match the attribute fallbacks in initCustomAttrs and are overwritten there
     * before use.
     */
    private var btnMarginStart = 25f
    private var btnMarginTop = 12.5f
    private var btnMarginEnd = 25f
    private var btnMarginBottom = 12.5f

    /**
     * Attributes are read first so that the state methods get non-zero resource ids.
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

        if (gainFocus && !isSelect) {
            showFocusedState()
        } else if (!gainFocus && !isSelect) {
            showUnfocusedState()
        }
    }

    /**
     * Colors are stored as resource ids, so each state change resolves them again through
     * ResourcesCompat.
     */
    private fun showFocusedState() {
        binding.flBackground.background = ResourcesCompat.getDrawable(resources, focusColor, null)
        binding.tvBtnFullDescription.setTextColor(
            ResourcesCompat.getColor(
                resources,
                focusTextColor,
                null
            )
        )
    }

    private fun showUnfocusedState() {
        binding.flBackground.background = ResourcesCompat.getDrawable(resources, unFocusColor, null)
        binding.tvBtnFullDescription.setTextColor(
            ResourcesCompat.getColor(
                resources,
                unFocusTextColor,
                null
            )
        )
    }

    fun setText(text: String) {
        binding.tvBtnFullDescription.text = text
    }

    /**
     * The value is taken as sp, so an attribute of 12 gives 12sp text that scales with the user's
     * font setting.
     */
    private fun setTextSize(textSize: Int) {
        binding.tvBtnFullDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize.toFloat())
    }

    private fun setTextAllCaps(isTextAllCaps: Boolean) {
        binding.tvBtnFullDescription.isAllCaps = isTextAllCaps
    }

    /**
     * Mutates the label's existing layout params in place, and they must be
     * FrameLayout.LayoutParams or the cast throws. With no attributes set, the values are 25,
     * 12.5, 25 and 12.5, and each is passed through getDp before use.
     */
    private fun setMargins(left: Float, top: Float, right: Float, bottom: Float) {
        (binding.tvBtnFullDescription.layoutParams as LayoutParams).apply {
            marginStart = left.getDp()
            topMargin = top.getDp()
            marginEnd = right.getDp()
            bottomMargin = bottom.getDp()
        }
    }

    private fun setFontFamily(fontRes: Int) {
        binding.tvBtnFullDescription.typeface = ResourcesCompat.getFont(context, fontRes)
    }

    private fun setUnderline(hasUnderline: Boolean) {
        // False leaves the paint flags as they are; true adds the underline flag to the existing
        // flags.
        if (hasUnderline) binding.tvBtnFullDescription.paintFlags =
            binding.tvBtnFullDescription.paintFlags or Paint.UNDERLINE_TEXT_FLAG else Unit
    }

    /**
     * Defaults apply per attribute: an unset playText gives the fixed label, an unset size gives
     * 12, caps default to on, and both text colors default to white.
     */
    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.SimpleButton, defStyleAttr, 0)

        focusColor = typedArray.getResourceId(
            R.styleable.SimpleButton_focusColor,
            R.drawable.button_round_focused
        )

        unFocusColor = typedArray.getResourceId(
            R.styleable.SimpleButton_unFocusColor,
            R.drawable.button_round_unfocused
        )

        focusTextColor = typedArray.getResourceId(
            R.styleable.SimpleButton_focusTextColor,
            R.color.white
        )

        unFocusTextColor = typedArray.getResourceId(
            R.styleable.SimpleButton_unFocusTextColor,
            R.color.white
        )

        setText(typedArray.getString(R.styleable.SimpleButton_playText) ?: "Полное описание")
        setTextSize(typedArray.getInt(R.styleable.SimpleButton_simpleBtnTextSize, 12))
        setTextAllCaps(typedArray.getBoolean(R.styleable.SimpleButton_isTextAllCaps, true))

        btnMarginStart = typedArray.getFloat(R.styleable.SimpleButton_btnMarginStart, 25f)
        btnMarginTop = typedArray.getFloat(R.styleable.SimpleButton_btnMarginTop, 12.5f)
        btnMarginEnd = typedArray.getFloat(R.styleable.SimpleButton_btnMarginEnd, 25f)
        btnMarginBottom = typedArray.getFloat(R.styleable.SimpleButton_btnMarginBottom, 12.5f)

        setMargins(
            btnMarginStart,
            btnMarginTop,
            btnMarginEnd,
            btnMarginBottom
        )

        // Without btnFontFamily the label uses montserrat_semibold, and getFont loads the font
        // resource synchronously.
        setFontFamily(
            typedArray.getResourceId(
                R.styleable.SimpleButton_btnFontFamily,
                R.font.montserrat_semibold
            )
        )
        // Underline defaults to false, which leaves the label's paint flags untouched.
        setUnderline(
            typedArray.getBoolean(R.styleable.SimpleButton_isTextUnderlined, false)
        )
        // Recycled last, since no value is read from the array after this.
        typedArray.recycle()
    }
}
