/*
 * A focusable container with a gray rounded background that inflates an icon layout. setIcon
 * replaces the image shown in ivTriangle.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.extensions.layoutInflater
import ru.lorveren.moretv.databinding.LikeButtonWithIconBinding

class LikeButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LikeButtonWithIconBinding.inflate(context.layoutInflater, this)

    private var isSelect = false

    init {
        background = ResourcesCompat.getDrawable(resources, R.drawable.back_gray_rounded20, null)
        isFocusable = true
    }

    fun setIcon(icon: Drawable?) {
        // A null icon leaves the current image in place instead of clearing it.
        if(icon == null){
            return
        }
        binding.ivTriangle.setImageDrawable(icon)
    }

}
