/*
 * Android context and view helpers for status bar and display cutout insets, orientation, the soft
 * keyboard, audio volume, colors and inflation. The inset helpers take the system
 * status_bar_height dimension through statusBarHeight. The keyboard and cutout lookups reach the
 * hosting Activity through activity().
 */
package ru.lorveren.moretv.common.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ru.lorveren.moretv.core.utils.isTablet

val Context.statusBarHeight: Int
    get() {
        var statusHeight = 0
        // When the platform dimension is not found the identifier is 0, so the height stays 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId)
        }
        return statusHeight
    }

/**
 * Also resets left, right and bottom padding to 0.
 */
fun View.applyStatusBarOffset() = setPadding(0, context.statusBarHeight, 0, 0)

fun View.applyMarginStatusBarOffset() {
    val layoutParams = this.layoutParams
    // Other layout param types are left untouched, so this does nothing for them.
    if(layoutParams is ViewGroup.MarginLayoutParams){
        layoutParams.apply {
            setMargins(leftMargin, context.statusBarHeight, rightMargin, bottomMargin)
        }
    }
}

@Deprecated(
    message = "Use View.applyStatusBarOffset",
    replaceWith = ReplaceWith("applyStatusBarOffset")
)
fun Context.statusBarOffset(toolbar: View) {
    toolbar.setPadding(0, statusBarHeight, 0, 0)
}

fun Context.safePaddingTop(): Int {
    var statusHeight = 0
    // Tablets always get 0.
    if (!isTablet()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Any missing link, from a Context without an Activity to a window without a cutout,
            // yields 0 and falls through to the status bar height below.
            statusHeight = activity()?.window?.decorView?.rootWindowInsets?.displayCutout?.safeInsetTop ?: 0
        }

        if (statusHeight == 0) {
            statusHeight = statusBarHeight
        }
    }
    return statusHeight
}

val Context.isLandscape: Boolean get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

fun Context.hideKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.hideSoftInputFromWindow(activity()?.currentFocus?.windowToken, 0)
}

fun Context.showKeyboard() {
    val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as? InputMethodManager
    imm?.showSoftInput(activity()?.currentFocus, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.maxVolume(): Int {
    val audio = getSystemService(Context.AUDIO_SERVICE) as AudioManager
    // Upper bound of the music stream volume index, which depends on the device.
    return audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
}

fun Context.getColorResId(@ColorRes resId: Int) = ContextCompat.getColor(this, resId)

val Context.layoutInflater: LayoutInflater
 get() = LayoutInflater.from(this)
