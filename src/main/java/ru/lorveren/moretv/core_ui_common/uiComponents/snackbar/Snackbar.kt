/*
 * Replaces a Material Snackbar's built-in content with a custom inflated info layout that shows
 * one text and one icon, in a bottom and a top variant. Both functions clear the snackbar's own
 * view, zero its padding and make its background transparent, so only the custom layout shows.
 * They then fill in the text and icon and make a tap on the layout's background dismiss the
 * snackbar. On tablets that background is fixed at 440 dp wide.
 */
package ru.lorveren.moretv.core_ui_common.uiComponents.snackbar

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import ru.lorveren.moretv.core_ui_common.R
import ru.lorveren.moretv.core_ui_common.utils.getDp

fun Snackbar.createInfoSnackBar(isTablet: Boolean, text: String, icon: Drawable?) {
    val customView: View = LayoutInflater.from(context).inflate(R.layout.view_snackbar_info, null)
    val snackBarLayout = view as Snackbar.SnackbarLayout
    snackBarLayout.setPadding(0, 0, 0, 0)
    // Drops the snackbar's default children so the custom view added at index 0 is its only
    // content.
    snackBarLayout.removeAllViews()
    snackBarLayout.addView(customView, 0)
    snackBarLayout.setBackgroundColor(Color.TRANSPARENT)
    customView.findViewById<TextView>(R.id.tvText).run { this.text = text }
    customView.findViewById<ImageView>(R.id.ivIcon).run { setImageDrawable(icon) }
    customView.findViewById<LinearLayout>(R.id.ll_background).setOnClickListener {
        dismiss()
    }

    if (isTablet) {
        customView.findViewById<LinearLayout>(R.id.ll_background).run {
            layoutParams = layoutParams.apply {
                width = 440.getDp()
            }
        }
    }
}


fun Snackbar.createInfoSnackBarTop(isTablet: Boolean, text: String, icon: Drawable?) {
    val customView: View = LayoutInflater.from(context).inflate(R.layout.view_snackbar_info_top, null)

    val snackBarLayout = (view as Snackbar.SnackbarLayout).apply {
        // Assumes the snackbar's parent gives it FrameLayout parameters; any other parameter type
        // makes this cast throw.
        val params = layoutParams as FrameLayout.LayoutParams
        params.gravity = Gravity.CENTER_HORIZONTAL or Gravity.TOP
        layoutParams = params
    }
    animationMode = Snackbar.ANIMATION_MODE_SLIDE
    snackBarLayout.setPadding(0, 0, 0, 0)
    snackBarLayout.removeAllViews()
    snackBarLayout.addView(customView, 0)
    snackBarLayout.setBackgroundColor(Color.TRANSPARENT)
    customView.findViewById<TextView>(R.id.tv_text_top).run { this.text = text }
    customView.findViewById<ImageView>(R.id.iv_icon_top).run { setImageDrawable(icon) }
    customView.findViewById<LinearLayout>(R.id.ll_background_top).setOnClickListener {
        dismiss()
    }

    // Same width rule as the bottom variant: 440 dp, which is 1320 px at density 3.
    if (isTablet) {
        customView.findViewById<LinearLayout>(R.id.ll_background_top).run {
            layoutParams = layoutParams.apply {
                width = 440.getDp()
            }
        }
    }
}
