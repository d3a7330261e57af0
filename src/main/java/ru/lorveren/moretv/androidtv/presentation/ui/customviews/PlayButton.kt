/*
 * A focusable rounded button whose label comes from attribute index 3 of the PlayButton styleable
 * and can later be replaced with setText. Its background follows focus: blue and rounded while
 * focused, gray and rounded after focus is lost. The gray background is applied at creation, after
 * the attributes are read.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.databinding.ButtonWithTriangleBinding

class PlayButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ButtonWithTriangleBinding.inflate(context.layoutInflater, this)

    private var isSelect = false

    init {
        initCustomAttrs(attrs, defStyleAttr)
        background = ResourcesCompat.getDrawable(resources, R.drawable.back_gray_rounded20, null)
        isFocusable = true
    }

    fun setText(text: String) {
        binding.tvSerialNum.text = text
    }

    private fun initCustomAttrs(attrs: AttributeSet?, defStyleAttr: Int) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlayButton, defStyleAttr, 0)
        // A missing attribute gives an empty label; the array is recycled once it has been read.
        binding.tvSerialNum.text = array.getString(3) ?: ""
        array.recycle()
    }

    override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Base focus handling runs before the background is swapped.
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
        val res: Drawable? = if (gainFocus) {
            ResourcesCompat.getDrawable(resources, R.drawable.back_rounded_blue20, null)
        } else {
            // While not selected, losing focus restores the gray background; a selected button has
            // its background cleared instead.
            if (!isSelect) {
                ResourcesCompat.getDrawable(resources, R.drawable.back_gray_rounded20, null)
            } else null
        }
        background = res
    }
}
