/*
 * Converts between dp and pixels using the system display density; the Int results truncate toward
 * zero.
 */
package ru.lorveren.moretv.common.extensions

import android.content.res.Resources

/**
 * At density 2.625, 10.dp yields 26.25 truncated to 26, while 10.dpFloat keeps 26.25.
 */
inline val Number.dp: Int get() = (toFloat() * Resources.getSystem().displayMetrics.density).toInt()

inline val Number.dpFloat: Float get() = toFloat() * Resources.getSystem().displayMetrics.density

@Deprecated("Use Int.dp", ReplaceWith("dp", "android.content.res.Resources"))
inline fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()

inline val Number.px: Double get() = (toFloat() / Resources.getSystem().displayMetrics.density).toDouble()

inline val Number.pxInt: Int get() = (toFloat() / Resources.getSystem().displayMetrics.density).toInt()
