/*
 * An image view that clips its drawing to a rounded rectangle. The corner radius and an optional
 * image come from XML attributes in init. On each draw, the canvas clip bounds become the
 * rectangle, and the rounded path is rebuilt only when those bounds change. The canvas is then
 * clipped to that path before the image is drawn.
 */
package ru.lorveren.moretv.core.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.elbenia.mobile.R
import ru.lorveren.moretv.common.extensions.dp

class RoundedImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * The radius in pixels. It defaults to 4.dp and is set only in initCustomAttrs.
     */
    private var imageCornerRadius = 0f

    init {
        initCustomAttrs(context, attrs)
    }

    private lateinit var path: Path
    private var rect: Rect? = null
    /**
     * Skips null bounds and unchanged bounds, which Rect compares by value, so the cached path is
     * reused. Because rect starts null, the first draw always builds the path before clipPath
     * reads it. For example, bounds of 0,0,200,100 with a radius of 8 give a 200 by 100 path with
     * 8 px corners, and a redraw with the same bounds keeps that path.
     */
    private fun setRect(value: Rect?) {
        if (value == null) return
        if (value == rect) return
        rect = value
        path = Path()
        path.addRoundRect(RectF(value), imageCornerRadius, imageCornerRadius, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        // clipBounds returns a new Rect on each call, so only a change of value triggers a
        // rebuild.
        setRect(canvas.clipBounds)
        canvas.clipPath(path)
        super.onDraw(canvas)
    }

    private fun initCustomAttrs(context: Context, attrs: AttributeSet?) {
        val attrArray = context.theme.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, 0, 0)
        attrArray.apply {
            try {
                imageCornerRadius = getDimension(R.styleable.RoundedImageView_cornerRadius,
                    4.dp.toFloat()
                )
                val imageResId = getResourceId(R.styleable.RoundedImageView_srcCompat, 0)
                // With no srcCompat the method returns early and leaves the drawable as it is. The
                // finally block still recycles the array.
                if (imageResId == 0) return

                setImageDrawable(AppCompatResources.getDrawable(context, imageResId))
            } finally {
                recycle()
            }
        }
    }
}
