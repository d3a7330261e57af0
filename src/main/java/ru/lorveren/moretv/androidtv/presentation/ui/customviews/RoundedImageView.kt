/*
 * An image view that takes its RoundRect behavior by delegation from a RoundRecImpl built with the
 * constructor's radius, which defaults to 2.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.customviews

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.lorveren.moretv.common.utils.RoundRecImpl
import ru.lorveren.moretv.common.utils.RoundRect

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var radius: Int = 2
) :
    AppCompatImageView(context, attrs, defStyleAttr), RoundRect by RoundRecImpl(radius) {

    init {
        initCustomAttrs(context, attrs)
    }

    override fun onDraw(canvas: Canvas) {
        // applyCorners receives the canvas before super draws the image, so whatever it applies to
        // the canvas affects the image drawing.
        applyCorners(canvas)
        super.onDraw(canvas)
    }

    private fun initCustomAttrs(context: Context, attrs: AttributeSet?) {
    }

}
