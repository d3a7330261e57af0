/*
 * Styles a TextView as a badge. prepareBadgeStyles picks sizes from the card width and device
 * type, then prepareAndSetBadge turns them into a rounded filled background, padding, text colour,
 * text size and text. The extension form only forwards to the top-level function.
 */
@file:JvmName("BadgeKt")

package ru.lorveren.moretv.common.models

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.dpFloat

fun prepareAndSetBadge(badge: Badge, badgeTextView: TextView, widthInDp: Int, isTablet: Boolean, isSmall: Boolean = false) {
    val styles = prepareBadgeStyles(widthInDp, isTablet, isSmall)
    val shapeAppearanceModel = ShapeAppearanceModel.builder().apply {
        setAllCornerSizes(styles.badgeCorner.dpFloat)
    }.build()
    val badgeBackground = MaterialShapeDrawable(shapeAppearanceModel).apply {
        // A null colour falls back to the default, but Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse.
        setTint(Color.parseColor(badge.badgeColorOrDefault()))
        paintStyle = Paint.Style.FILL
    }
    badgeTextView.background = badgeBackground
    // Padding and corner values go through the dp extensions, while the text size below is set in
    // sp.
    badgeTextView.setPadding(styles.paddingStartEnd.dp, styles.paddingTopBottom.dp, styles.paddingStartEnd.dp, styles.paddingTopBottom.dp)
    badgeTextView.setTextColor(ColorStateList.valueOf(Color.parseColor(badge.textColorOrDefault())))
    badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, styles.textSize.toFloat())
    badgeTextView.text = badge.text
}

/**
 * The same, called on the badge itself.
 */
@JvmName("prepareAndSetBadgeOnBadge")
fun Badge.prepareAndSetBadge(badgeTextView: TextView, widthInDp: Int, isTablet: Boolean, isSmall: Boolean = false) =
    prepareAndSetBadge(this, badgeTextView, widthInDp, isTablet, isSmall)

/**
 * isSmall wins over isTablet; otherwise tablets switch at 225 and phones at 152. For example, a
 * phone card of 160 gets text 11 and padding 8/6, one of 151 gets text 10, and a tablet card of
 * 225 gets padding 9/4 and text 14.
 */
fun prepareBadgeStyles(widthInDP: Int, isTablet: Boolean, isSmall: Boolean = false): BadgeStyle =
    when {
        isSmall -> BadgeStyle(paddingStartEnd = 3, paddingTopBottom = 1, textSize = 6, badgeCorner = 8)
        isTablet && widthInDP >= 225 -> BadgeStyle(paddingStartEnd = 9, paddingTopBottom = 4, textSize = 14, badgeCorner = 8)
        isTablet && widthInDP < 225 -> BadgeStyle(paddingStartEnd = 7, paddingTopBottom = 3, textSize = 13, badgeCorner = 8)
        !isTablet && widthInDP >= 152 -> BadgeStyle(paddingStartEnd = 8, paddingTopBottom = 6, textSize = 11, badgeCorner = 8)
        !isTablet && widthInDP < 152 -> BadgeStyle(paddingStartEnd = 8, paddingTopBottom = 6, textSize = 10, badgeCorner = 8)
        else -> BadgeStyle(paddingStartEnd = 8, paddingTopBottom = 6, textSize = 10, badgeCorner = 8)
    }
