/*
 * Builds a ViewPager2 page transformer that lays pages out as a fanned deck. The choice depends on
 * orientation. Each transformer reads the display width once, when it is created, and then maps
 * each page's position to translation, scale and rotation. The current page sits at 0 and its
 * neighbours at -1 and 1. Because the width is captured up front, a new transformer is needed
 * after the width changes.
 */
package ru.lorveren.moretv.emoji.ui.emojiSlider.utils

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.view.WindowManager
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.core_ui_common.utils.getDp

class EmojiProjectPageTransformerFactory {

    fun getTransformer(context: Context, orientation: Int?): ViewPager2.PageTransformer {
        // Null and any value other than landscape fall through to the vertical layout.
        return when (orientation) {
            ORIENTATION_LANDSCAPE -> getHorizontalTransformer(context)
            ORIENTATION_PORTRAIT -> getVerticalTransformer(context)
            else -> getVerticalTransformer(context)
        }
    }

    @Suppress("DEPRECATION")
    private fun getHorizontalTransformer(context: Context): ViewPager2.PageTransformer {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth: Float = wm.defaultDisplay.width.toFloat()

        // 0.75 of the width, e.g. 1080 px gives 810, so a neighbour at position 1 is pulled 810 px
        // back toward the centre.
        val pageTransformer = screenWidth / (4f / 3f)
        val rotationY = 32.getDp().toFloat()

        return ViewPager2.PageTransformer { page, position ->
            page.translationX = -pageTransformer * position
            // Grows with the square of position, so the drop stays small near the centre and
            // reaches the full 32.getDp() at position 1.
            page.translationY = rotationY * abs(position * position)
            var scaleFactor = 0.3f
            var clippedPosition = position
            // Clamping keeps the scale at 0.7 or more for pages beyond one step away; translation
            // and rotation are not clamped.
            if (clippedPosition < -1) {
                clippedPosition = -1F
            } else if (clippedPosition > 1) {
                clippedPosition = 1F
            }

            page.scaleY = 1 - scaleFactor * abs(clippedPosition)
            page.scaleX = 1 - scaleFactor * abs(clippedPosition)

            // Works out to 10 * position - 2, so the centred page leans -2 degrees, the one at 1
            // leans 8 and the one at -1 leans -12.
            var rotation = 10f
            rotation *= position
            rotation += -2
            page.rotation = rotation
        }
    }

    @Suppress("DEPRECATION")
    private fun getVerticalTransformer(context: Context): ViewPager2.PageTransformer {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val screenWidth: Int = wm.defaultDisplay.width

        // Integer pixels: half the width on tablets, otherwise the width minus 290.getDp() plus
        // 40.getDp().
        val pageTransformer = if (context.isTablet()) {
            screenWidth / 2
        } else {
            screenWidth - 290.getDp() + 40.getDp()
        }
        val rotationY = 32.getDp().toFloat()

        return ViewPager2.PageTransformer { page, position ->
            page.translationX = -pageTransformer * position + if (position < 0) {
                16.getDp() * abs(position)
            } else {
                0f
            }
            // Linear and unclamped here, so at position 2 the scale drops to 0.4.
            page.translationY = rotationY * abs(position)
            var scaleFactor = 0.3f

            page.scaleY = 1 - scaleFactor * abs(position)
            page.scaleX = 1 - scaleFactor * abs(position)

            var rotation = 10f
            rotation *= position
            rotation += -2
            page.rotation = rotation
        }
    }
}
