/*
 * Shows a custom-styled alert dialog built from string resources, then restyles its window
 * background and its title and message fonts once it is on screen.
 */
package ru.lorveren.moretv.paywall.mobile.extensions

import android.content.Context
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.paywall.mobile.R

fun Context.showDialog(@StringRes titleResId: Int, @StringRes descriptionResId: Int, onCloseAction: () -> Unit = {}) {
    val dialog = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        .setTitle(titleResId)
        .setMessage(descriptionResId)
        .setPositiveButton("OK") { dialog, _ ->
            onCloseAction.invoke()
            dialog.cancel()
        }
        .setCancelable(false)
        .create()

    // The dialog is shown before its window is touched, because the message and title views only
    // exist after show() builds the content.
    dialog.show()

    val window = dialog.window
    window?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_rounded_corners_background))

    // The message and title fonts are set through safe calls, so a missing view leaves the theme's
    // font in place.
    window?.findViewById<TextView>(android.R.id.message)?.typeface = ResourcesCompat.getFont(this, R.font.montserrat_medium)
    window?.findViewById<TextView>(R.id.alertTitle)?.typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)
}
