/*
 * Image view that clips everything it draws to a rounded rectangle. The corner radius and an
 * optional drawable are read from XML attributes once, during construction. On each draw, the
 * canvas clip bounds are turned into a rounded path, and the canvas is clipped to that path before
 * the image is drawn.
 */
package ru.lorveren.moretv.common.utils.customviews

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.elbenia.videomore.R
import ru.lorveren.moretv.common.extensions.getDp

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Assigned first in setRect, which onDraw calls before it reads this.
     */
    private lateinit var path: Path
    private var rect: Rect? = null
    private var imageCornerRadius = 0f

    init {
        initCustomAttrs(context, attrs)
    }

    private fun setRect(value: Rect?) {
        value ?: return
        // The path is rebuilt only when the bounds change, since the radius is fixed after init.
        if (value == rect) return

        rect = value
        path = Path().apply {
            addRoundRect(RectF(value), imageCornerRadius, imageCornerRadius, Path.Direction.CW)
        }
    }

    override fun onDraw(canvas: Canvas) {
        setRect(canvas.clipBounds)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    private fun initCustomAttrs(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0)
        try {
            // Falls back to 4 dp when the attribute is not set.
            imageCornerRadius = typedArray.getDimension(R.styleable.RoundedImageView_imageCornerRadius, 4.getDp().toFloat())
            // Zero means no picture attribute was given. Returning here still runs the finally
            // block, so the array is always recycled.
            val resourceId = typedArray.getResourceId(R.styleable.RoundedImageView_picture, 0).takeIf { it != 0 } ?: return
            setImageDrawable(AppCompatResources.getDrawable(context, resourceId))
        } finally {
            typedArray.recycle()
        }
    }
}
