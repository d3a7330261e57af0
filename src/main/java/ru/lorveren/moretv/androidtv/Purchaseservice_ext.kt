/*
 * Restores purchases in a coroutine that is not tied to the caller, then reports success or
 * failure through the callback on the main thread. On success it restores and then refreshes the
 * service state. On failure it reports false, and if no purchase was found it also shows an alert.
 * The alert uses app fonts for its title and message.
 */
package ru.lorveren.moretv.androidtv

import android.content.Context
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.lorveren.moretv.R
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.purchase_api.PurchaseService

@Suppress("DEPRECATION")
@Deprecated("удалить это, использовать решение по восстановлению покупку из RestoreSubscriptionInteractor")
fun PurchaseService.restorePurchase(context: Context, isSuccess: (Boolean) -> Unit) {
    // The callback must be safe to run after the calling screen is gone, because nothing cancels
    // this job.
    GlobalScope.launch {
        try {
            restorePurchases()
            // Refresh runs only if the restore returned normally; a throw from either call lands
            // in the catch below.
            refresh()
            withContext(Dispatchers.Main) { isSuccess(true) }
        } catch (e: Throwable) {
            withContext(Dispatchers.Main) {
                isSuccess(false)
                // Only a not-found error shows a dialog; any other failure just reports false.
                if (e is PurchaseNotFoundException) {
                    showDialog(context, R.string.subscription_not_found, R.string.no_gplay_for_this_acc)
                }
            }
        }
    }
}

/**
 * Switches to Main itself, so callers on any dispatcher can use it; a null description gives a
 * title-only dialog.
 */
private suspend fun showDialog(context: Context, title: Int, descr: Int?): Unit =
    withContext(Dispatchers.Main) {
        val builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_Dialog_Alert)
        descr?.let { builder.setMessage(it) }
        val alertDialog = builder.setTitle(title)
            .setPositiveButton(R.string.base_activity_dialog_ok) { dialog, _ -> dialog.cancel() }
            .create()
        alertDialog.show()
        // Views are looked up after show(), once the dialog content exists; a missing view keeps
        // its default font.
        alertDialog.window?.findViewById<TextView>(android.R.id.message)?.apply {
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_medium)
        }
        alertDialog.window?.findViewById<TextView>(R.id.alertTitle)?.apply {
            typeface = ResourcesCompat.getFont(context, R.font.montserrat_bold)
        }
    }
