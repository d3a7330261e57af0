/*
 * Focusable rounded button that shows a text label and an optional triangle icon, both set from
 * code.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.getLayoutInflater
import ru.lorveren.moretv.databinding.FavoritesButtonWithTriangleBinding

class FavouritesButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = FavoritesButtonWithTriangleBinding.inflate(
        context.getLayoutInflater(), this
    )

    fun setText(text: String) {
        binding.tvSerialNum.text = text
    }

    /**
     * A null icon leaves the current image as it is.
     */
    fun setIcon(icon: Drawable?) {
        icon?.let {
            binding.ivTriangle.setImageDrawable(icon)
        }
    }

    init {
        // The background is fixed here, and this view never changes it on focus.
        background = ResourcesCompat.getDrawable(resources, R.drawable.back_gray_rounded20, null)
        isFocusable = true
    }
}
