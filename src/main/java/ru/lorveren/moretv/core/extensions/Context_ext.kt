/*
 * Shows a non-cancellable alert whose only button, OK, runs onDismiss and then cancels the dialog.
 * After showing it, the code sets a rounded window background and Montserrat fonts on the message
 * and the title.
 */
package ru.lorveren.moretv.core.extensions

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.lorveren.moretv.cast.R

fun Context.showDialog(title: String, description: String, onDismiss: () -> Unit = {}) {

    val dialog = AlertDialog.Builder(this, R.style.AlertDialogCustom)
        .setTitle(title)
        .setMessage(description)
        .setPositiveButton("OK") { dialog, _ ->
            onDismiss()
            dialog.cancel()
        }
        .setCancelable(false)
        .create()

    // The styling lines follow show(), because the dialog's window views are looked up only after
    // it is displayed.
    dialog.show()
    dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.dialog_rounded_corners_background))
    dialog.window?.findViewById<TextView?>(android.R.id.message)?.typeface = ResourcesCompat.getFont(this, R.font.montserrat_medium)
    // If no view with this title id exists, the null-aware call leaves the title font unchanged.
    dialog.window?.findViewById<TextView?>(ru.lorveren.moretv.core.R.id.alertTitle)?.typeface = ResourcesCompat.getFont(this, R.font.montserrat_bold)

}
