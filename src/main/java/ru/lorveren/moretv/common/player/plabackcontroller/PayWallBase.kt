/*
 * Purchase updates arrive through the listener registered in init. When a subscription is active,
 * confirmClose runs the payment callback on the main dispatcher and, if it reports paid, waits for
 * acceptanceTrigger before closing. The trigger is completed only by a Buy update, so other
 * reasons close the screen only after an earlier Buy. Orphaning unregisters the listener and
 * cancels the coroutine scope.
 */
package ru.lorveren.moretv.common.player.plabackcontroller

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import org.kodein.di.conf.KodeinGlobalAware
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack

import ru.lorveren.moretv.common.services.authService.AuthService
import ru.lorveren.moretv.common.services.sharedpreferences.AppSettingsService
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.user_api.UserService

/**
 * Базовый экран пейвола: следит за обновлениями покупок и закрывается после подтверждённой оплаты
 */
abstract class PayWallBase(
    var paymentCallback: (suspend () -> Boolean)? = null,
    var closeCallback: (() -> Unit)? = null,
    ignoreAutoActivation: Boolean = false,
    persistSibling: Boolean = false
) : Phalanx(ignoreAutoActivation, persistSibling), KodeinGlobalAware,
    PurchaseService.Listener, CoroutineScope by EntityScope(Dispatchers.IO), KoinComponent {

    /**
     * Non-null while a close coroutine runs; purchasesUpdated ignores updates while it is set.
     */
    private var closingSequence: Job? = null
    val authService: AuthService by inject()
    val purchaseService: PurchaseService by inject()
    val userService: UserService by inject()
    val appSettingsService: AppSettingsService by inject()
    val preferencesStorageRepository: PreferencesStorageRepository by inject()
    /**
     * Completed at most once; later complete calls return false and change nothing.
     */
    val acceptanceTrigger = CompletableDeferred<Unit>()

    open fun closePayWall(){
        this.goBack()
    }

    init {
        // Paired with removeDelegate in onOrphaned.
        purchaseService.listeners.addDelegate(this)
    }

    override var isActive: Boolean
        get() = super.isActive
        set(value) {
            // Repeated assignment of the same value never reaches the Phalanx setter.
            if (isActive == value) return
            super.isActive = value
        }

    /**
     * Если после обновления покупок появилась активная подписка - запускаем закрытие данного экрана
     */
    override fun purchasesUpdated(
        service: PurchaseService,
        reason: PurchaseService.PurchaseUpdateReason
    ) {
        if (closingSequence != null) return
        // Подписка активна - подтверждаем закрытие
        if(purchaseService.activeSubscription != null) {
            if (reason == PurchaseService.PurchaseUpdateReason.Buy) {
                acceptanceTrigger.complete(Unit)
            }
            confirmClose(acceptanceTrigger)
        }
    }

    override fun errorBillingUnavailable() = Unit

    override fun purchasesActualized() = Unit

    override fun purchaseCanceled() = Unit

    override fun onOrphaned() {
        super.onOrphaned()
        closeCallback?.invoke()
        // Cancels coroutines launched in this scope, including a pending close sequence.
        cancel()
        purchaseService.listeners.removeDelegate(this)
    }

    private fun confirmClose(acceptanceTrigger: CompletableDeferred<Unit>) {
        // Without a payment callback nothing is launched and the screen stays open.
        val payCallback = paymentCallback ?: return

        closingSequence?.cancel()

        closingSequence = launch(Dispatchers.Main) {

            payCallback().also { isPaid ->
                if (isPaid) {
                    // Suspends until a Buy update has completed the trigger.
                    acceptanceTrigger.await()
                    closePayWall()
                }
            }

        }.also {
            // Runs on normal end and on cancellation, so a later purchase update can start a new
            // sequence.
            it.invokeOnCompletion { closingSequence = null }
        }
    }
}
