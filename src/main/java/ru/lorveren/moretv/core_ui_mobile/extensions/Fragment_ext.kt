/*
 * Shows a two-button confirmation dialog from a fragment, built from a custom inflated layout. It
 * fills in the title, the description and the button labels. Each button runs its callback and
 * then cancels the dialog, and the rounded background is applied once the dialog is shown.
 */
package ru.lorveren.moretv.core_ui_mobile.extensions

import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import ru.lorveren.moretv.core_ui_mobile.R

fun Fragment.showDialog(
    title: String, description: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveAction: () -> Unit,
    onNegativeAction: () -> Unit = {}
) {
    // requireContext throws if the fragment is not attached, so this may only be called while it
    // is.
    val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
    val inflater = LayoutInflater.from(requireContext())
    // The view is inflated with no parent because the dialog, not a view group, hosts it.
    val v = inflater.inflate(R.layout.dialog_view_with_two_buttons, null)

    builder.setView(v)
    val dialog: AlertDialog = builder.create()
    // Ids are looked up as nullable, so a layout lacking one of them simply skips that text or
    // button.
    v.findViewById<TextView?>(R.id.tvDialogTitle)?.text = title
    v.findViewById<TextView?>(R.id.tvDialogDescription)?.text = description

    v.findViewById<TextView?>(R.id.tvDialogPositiveButton)?.apply {
        text = positiveButtonText
        setOnClickListener {
            onPositiveAction()
            // The callback runs first, so any work it starts happens before the dialog goes away.
            dialog.cancel()
        }

    }
    v.findViewById<TextView?>(R.id.tvDialogNegativeButton)?.apply {
        text = negativeButtonText
        setOnClickListener {
            onNegativeAction()
            dialog.cancel()
        }

    }

    dialog.show()
    dialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.dialog_rounded_corners_background))
}
