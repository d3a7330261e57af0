// Stand-in for the ad SDK's view helper, written from this project's callers (TV ad overlays).
package ru.lorveren.ctc_android_adsdk.view

import android.view.View

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}
