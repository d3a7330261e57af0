/*
 * Builds ViewPager2 page transformers that pull neighbouring cards toward the current one and
 * lower, shrink and tilt them in proportion to their offset. getTransformer picks the horizontal
 * variant only for landscape; portrait, any other value and null get the vertical one. Both
 * variants read the default display width once, when they are built, so a transformer must be
 * rebuilt for the new width when the width changes.
 */
package ru.lorveren.moretv.ui.emoji

import android.content.Context
import android.content.res.Configuration
import android.view.WindowManager

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

import ru.lorveren.moretv.core.utils.isTablet
import ru.lorveren.moretv.common.extensions.getDp

class EmojiProjectPageTransformerFactory {
    fun getTransformer(context: Context, orientation: Int?): ViewPager2.PageTransformer {
        return when (orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                getHorizontalTransformer(context)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                getVerticalTransformer(context)
            }
            else -> getVerticalTransformer(context)
        }
    }

    fun getHorizontalTransformer(context: Context): ViewPager2.PageTransformer {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        // Each unit of position pulls a page back by three quarters of the display width; for
        // example, a 1920 px wide display gives 1440 px.
        val width = display.width / (4f/3f)
        val shift = getDp(16 * 2)
        return ViewPager2.PageTransformer { page, position ->
            page.translationX = -width * position
            // The drop grows with the square of the offset: one shift at position ±1 and four
            // shifts at ±2.
            page.translationY = shift * Math.abs(position * position)
            // Scale uses the position clamped to [-1, 1], so pages further away stop shrinking at
            // 70%.
            val newPos = when {
                position > 1f -> 1f
                position < -1f -> -1f
                else -> position
            }
            page.scaleY = 1 - abs(newPos) * 0.3f
            page.scaleX = 1 - abs(newPos) * 0.3f
            // The tilt is 10 degrees per page of offset minus a constant 2, so the centred page
            // sits at -2 degrees.
            page.rotation = 10f * position - 2
        }
    }

    fun getVerticalTransformer(context: Context): ViewPager2.PageTransformer {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val width = display.width
        // Tablets step by half the display width. Phones step by the width minus getDp(290) plus
        // getDp(40); for example, if those give 870 and 120 px on a 1080 px display, the step is
        // 330 px.
        val leftMargin = if (context.isTablet()) {
            width / 2
        } else {
            width - getDp(290) + getDp(32 + 8)
        }
        val shift = getDp(16 * 2)
        return ViewPager2.PageTransformer { page, position->
            val absolutePos = Math.abs(position)
            // Pages on the left (negative position) get an extra getDp(16) per unit of offset
            // added to the pull, so they sit that much closer than pages on the right.
            page.translationX = -leftMargin * position + if (position < 0f) (getDp(8 * 2)) * abs(position) else 0f
            page.translationY = shift * absolutePos // appearing "shift" & ascending on scroll
            // Unlike the horizontal variant, the position is not clamped here, so a page two
            // positions away is scaled to 0.4.
            page.scaleY = 1 - abs(position) * 0.3f
            page.scaleX = 1 - abs(position) * 0.3f
            page.rotation = 10f * position - 2
        }
    }
}
