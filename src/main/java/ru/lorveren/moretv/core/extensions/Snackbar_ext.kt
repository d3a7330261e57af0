/*
 * Replaces a Snackbar's built-in content with an inflated update layout whose install button runs
 * the given action. It also swaps the background for a rounded one. On tablets it sets the
 * snackbar's width to 520 dp.
 */
package ru.lorveren.moretv.core.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.content.res.AppCompatResources

import com.elbenia.mobile.R
import com.google.android.material.snackbar.Snackbar

import ru.lorveren.moretv.common.extensions.dp
import ru.lorveren.moretv.core.utils.isTablet

fun Snackbar.createVersionUpdateLayout(onClick:() -> Unit) {
        // The view is inflated with no parent, so its layout params come from the addView call
        // below.
        val customSnackView = LayoutInflater.from(context).inflate(R.layout.snackbar_update_downloaded, null)
        val snackBarLayout = view as Snackbar.SnackbarLayout
        // Padding and default children are removed so that only the custom view shows, edge to
        // edge.
        snackBarLayout.setPadding(0,0,0,0)
        snackBarLayout.removeAllViews()

        customSnackView.findViewById<Button>(R.id.snackBarUpdateDownloaded_Install).setOnClickListener {
            onClick()
        }


        snackBarLayout.addView(customSnackView, 0)
        view.background = AppCompatResources.getDrawable(context, R.drawable.background_profile_round_top_left_start_corners_4dp)

    if (context.isTablet()) {
        val lp = snackBarLayout.layoutParams as ViewGroup.MarginLayoutParams
        // The width is changed on the existing params object and is not assigned back.
        lp.width = 520.dp
    }
}
