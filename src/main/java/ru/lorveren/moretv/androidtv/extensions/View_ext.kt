/*
 * Styles a TextView as a badge: a filled shape with only the top two corners rounded, tinted with
 * the badge colour, then padded and given the badge text colour, size and text. The constants are
 * density-independent values converted to pixels where they are used.
 */
package ru.lorveren.moretv.androidtv.extensions

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.util.TypedValue
import android.widget.TextView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.common.extensions.dpFloat
import ru.lorveren.moretv.common.models.Badge

const val BADGE_CORNERS_DP = 4f
const val BADGE_TEXT_PADDING_START_END = 8f
const val BADGE_TEXT_PADDING_TOP_BOTTOM = 3.5f
const val BADGE_TEXT_SIZE = 11f

fun prepareAndSetBadge(badge: Badge, badgeTextView: TextView) {
	val modelBuilder = ShapeAppearanceModel.builder()
	modelBuilder.setTopLeftCorner(CornerFamily.ROUNDED, BADGE_CORNERS_DP.dpFloat)
	modelBuilder.setTopRightCorner(CornerFamily.ROUNDED, BADGE_CORNERS_DP.dpFloat)
	val model = modelBuilder.build()
	val shapeDrawable = MaterialShapeDrawable(model)
	// Color.parseColor throws IllegalArgumentException if the colour string cannot be parsed; the
	// same applies to the text colour below.
	shapeDrawable.setTint(Color.parseColor(badge.badgeColorOrDefault()))
	shapeDrawable.paintStyle = Paint.Style.FILL

	badgeTextView.background = shapeDrawable
	badgeTextView.setPadding(
		BADGE_TEXT_PADDING_START_END.dp,
		BADGE_TEXT_PADDING_TOP_BOTTOM.dp,
		BADGE_TEXT_PADDING_START_END.dp,
		BADGE_TEXT_PADDING_TOP_BOTTOM.dp
	)

	badgeTextView.setTextColor(ColorStateList.valueOf(Color.parseColor(badge.textColorOrDefault())))
	// The size is set in SP, so it also scales with the user's font-size setting.
	badgeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, BADGE_TEXT_SIZE)
	badgeTextView.text = badge.text
}
