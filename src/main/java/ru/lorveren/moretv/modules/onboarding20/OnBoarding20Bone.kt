/*
 * Onboarding navigation bone that builds its fragment, listens to the purchase service and decides
 * which screen to present as the paywall. presentPayWall sets the bone inactive before presenting,
 * so further calls do nothing until it becomes active again. restorePurchases refreshes purchases
 * off the main thread in the bone's own coroutine scope, which is cancelled when the bone is
 * orphaned.
 */
package ru.lorveren.moretv.modules.onboarding20

import android.content.Context
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.present

import ru.lorveren.moretv.common.App
import ru.lorveren.moretv.common.services.purchaseservice.refactor.PurchaseService
import ru.lorveren.moretv.common.utils.isPlayStoreInstalled

import kotlin.coroutines.CoroutineContext

class OnBoarding20Bone : Phalanx(), KodeinGlobalAware, CoroutineScope, PurchaseService.Listener {

    override val seed: () -> OnBoarding20Fragment = { OnBoarding20Fragment() }

    val purchaseService by instance<PurchaseService>()
    val context: Context by instance(App)

    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope; Main is the default
     * dispatcher.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    init {
        // Registration happens at construction; the listener callbacks below are empty.
        purchaseService.getListeners().addDelegate(this)
    }

    fun presentPayWall() {
        if (isActive) {
            isActive = false
            Log.e(
                "Onboarding",
                "presentPayWall isPlayStoreInstalled ${isPlayStoreInstalled(context)}"
            )

            if (purchaseService.activeSubscription != null) {
                present(SubscriptionAlreadyExistBone())
            } else {
                // Without the Play Store, ChooseProjectsBone is shown instead of the purchase
                // selection.
                present(if (isPlayStoreInstalled(context)) PurchaseSelectionBone() else ChooseProjectsBone())
            }
        }
    }

    fun restorePurchases() {
        launch(Dispatchers.IO) {
            try {
                purchaseService.refresh()
            } catch (e: Exception) {
                Log.d("#onboarding", "restorePurchases error, message: ${e.message}")
            }
        }
    }

    //region Phalanx
    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            // Equal values skip the base setter entirely.
            if (isActive == value) return
            super.isActive = value
        }

    override fun onOrphaned() {
        super.onOrphaned()
        // Cancelling stops any pending refresh once the bone leaves the tree.
        cancel()
    }
    //endregion

    //region PurchaseService.Listener
    override fun purchasesUpdated(service: PurchaseService, reason: PurchaseService.PurchaseUpdateReason) {}

    override fun errorBillingUnavailable() {}

    override fun purchaseCanceled() {}

    //endregion
}
