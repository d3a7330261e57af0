/*
 * Handles the navigation requested by the promo view. The add screen is shown at once, while the
 * success screen is shown only after an activation request runs on a background coroutine.
 * Coroutines run in the scope delegated to EntityScope, and each show call is switched back to the
 * main dispatcher.
 */
package ru.lorveren.moretv.modules.mailConfirmMotivation

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pro.horovodovodo4ka.bones.extensions.show
import pro.horovodovodo4ka.bones.ui.ViewBone
import pro.horovodovodo4ka.kodable.core.types.KodableException
import ru.lorveren.moretv.common.extensions.ErasedException
import ru.lorveren.moretv.common.extensions.alert
import ru.lorveren.moretv.common.modules.subscription.network.EmailConfirmationOfferActivateRequest
import ru.lorveren.moretv.common.utils.EntityScope

class MailConfirmMotivationViewBone : ViewBone(), CoroutineScope by EntityScope() {

    fun navigateToMailConfirmMotivationAddBone(days: Int) {
        // Opens the add screen with the day count straight away, with no request.
        this show MailConfirmMotivationAddBone(days)
    }

    fun navigateToSuccessScreen(modifierId: Int, days: Int) {
        // The request runs on Dispatchers.IO so the network call stays off the main thread.
        launch(Dispatchers.IO) {
            try {
                EmailConfirmationOfferActivateRequest(9).activateEmailConfirmationOfferDays(modifierId)
                // show changes the UI, so it must run on the main dispatcher.
                withContext(Dispatchers.Main) {
                    this@MailConfirmMotivationViewBone show MailConfirmMotivationSuccessBone(days)
                }
            } catch (e: Throwable) {
                if (e is KodableException) {
                    // A KodableException still leads to the success screen
                    withContext(Dispatchers.Main) {
                        this@MailConfirmMotivationViewBone show MailConfirmMotivationSuccessBone(days)
                    }
                } else {
                    Log.e("#profile", "EmailConfirmationOfferActivateRequest exception ", e)
                    // Any other failure is logged and shown as an alert, and no navigation
                    // happens.
                    ErasedException(e).alert()
                }
            }
        }
    }
}
