/*
 * Runs restorePurchases in a background coroutine and reports success or failure through onResult
 * on the main thread. A failure also shows UI: a styled dialog when no purchase is found, and the
 * shared exception alert otherwise. The local showDialog builds that dialog from string resources.
 */
package ru.lorveren.moretv.core.extensions

import android.content.Context
import android.content.DialogInterface
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat

import com.elbenia.mobile.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ru.lorveren.moretv.common.extensions.ExceptionAlertType
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.extensions.erased
import ru.lorveren.moretv.common.modules.subscription.errors.PurchaseNotFoundException
import ru.lorveren.moretv.purchase_api.PurchaseService

fun PurchaseService.restorePurchase(context: Context, onResult: (Boolean) -> Unit) {
    // The message is optional, and a null one leaves only the title. The OK button just cancels
    // the dialog.
    fun showDialog(@StringRes title: Int, @StringRes message: Int?) {
        androidx.appcompat.app.AlertDialog.Builder(context, R.style.AlertDialogCustom).also { builder ->
            message?.let { builder.setMessage(it) }
            val dialog = builder
                .setTitle(title)
                .setPositiveButton(R.string.base_activity_dialog_ok) { dialogInterface: DialogInterface, _: Int -> dialogInterface.cancel() }
                .create()

            // Showing the dialog first lets the lookups below find its title and message views;
            // any view that is missing is skipped.
            dialog.show()
            dialog.window?.let { window ->
                window.findViewById<TextView?>(android.R.id.message)?.typeface =
                    ResourcesCompat.getFont(context, R.font.montserrat_medium)

                window.findViewById<TextView?>(ru.lorveren.moretv.core.R.id.alertTitle)?.typeface =
                    ResourcesCompat.getFont(context, R.font.montserrat_bold)
            }
        }
    }

    // GlobalScope ties this work to no lifecycle, so onResult may run after the caller is gone.
    GlobalScope.launch {
        try {
            restorePurchases()
            withContext(Dispatchers.Main) {
                onResult(true)
            }
        } catch (ex: Exception) {
            withContext(Dispatchers.Main) {
                // onResult(false) fires before the dialog or alert, for every exception type.
                onResult(false)
                when (ex) {
                    is PurchaseNotFoundException -> {
                        showDialog(
                                R.string.subscription_not_founded,
                                R.string.no_gplay_for_this_acc
                        )
                    }
                    else ->
                        ex.erased().alert(ExceptionAlertType.Alert())
                }
            }
        }
    }
}
