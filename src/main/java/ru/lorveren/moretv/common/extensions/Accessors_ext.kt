/*
 * Wrappers that only delegate, so results and failures are those of the wrapped helper. Where a
 * property and a function would compile to the same static JVM signature, a JvmName keeps them
 * apart.
 */
package ru.lorveren.moretv.common.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import org.joda.time.DateTime
import ru.lorveren.moretv.core.utils.isTablet as contextIsTablet

/*
 * Call and property forms of the helpers in this package (Int_dpToPx.kt, Context_ext.kt,
 * View_extKt.kt, Date_ext.kt, TextView_ext.kt, ...), for callers that use the other form.
 */

fun Context.isTablet(): Boolean = contextIsTablet()

val Context.isTablet: Boolean
    /**
     * Without getIsTablet this getter would compile to isTablet(Context), the same signature as
     * the function above.
     */
    @JvmName("getIsTablet") get() = contextIsTablet()

/**
 * A top-level isTablet(context) matches the extension's JVM signature, hence isTabletOf;
 * isLandscapeOf, dpOf and pxOf below follow the same pattern.
 */
@JvmName("isTabletOf")
fun isTablet(context: Context): Boolean = context.contextIsTablet()

fun Context.isLandscape(): Boolean = isLandscape

@JvmName("isLandscapeOf")
fun isLandscape(context: Context): Boolean = context.isLandscape

/**
 * The dp form is an Int and getDpFloat gives a Float; px is a Double and getPxInt an Int.
 */
fun Number.getDp(): Int = dp

@JvmName("dpOf")
fun getDp(value: Number): Int = value.dp

fun Number.getDpFloat(): Float = dpFloat

fun Number.getPx(): Double = px

@JvmName("pxOf")
fun getPx(value: Number): Double = value.px

fun Number.getPxInt(): Int = pxInt

fun Context.getLayoutInflater(): LayoutInflater = LayoutInflater.from(this)

fun Context.getStatusBarHeight(): Int = statusBarHeight

fun View.getCutoutPaddingLeftAndRight(): Int = cutoutPaddingLeftAndRight

fun getPendingIntentFlagUpdateCurrent(): Int = pendingIntentFlagUpdateCurrent

/**
 * Direct children in index order, as a list taken now.
 */
val ViewGroup.children: List<View>
    get() = getChildren()

/**
 * Callers using the name fadOutAnimation reach fadeOutAnimation.
 */
fun View.fadOutAnimation(duration: Long) = fadeOutAnimation(duration)

fun View.setForegroundDrawable(@DrawableRes resId: Int) {
    // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown id.
    // View.foreground can only be assigned on API 23 and above.
    foreground = ContextCompat.getDrawable(context, resId)
}

/**
 * Only load takes a nullable address; loadSvg requires one.
 */
fun ImageView.load(image: String?) = loadCoil(image)

fun ImageView.loadSvg(image: String) = loadSvgCoil(image)

val TextView.isOverFilled: Boolean
    get() = isOverFilled()

val DateTime.monthAsText: String
    get() = getMonthAsText()

val DateTime.monthOfTheYearAsText: String
    get() = getMonthOfTheYearAsText()

val DateTime.timeOfDayAsText: String
    get() = getTimeOfDayAsText()
