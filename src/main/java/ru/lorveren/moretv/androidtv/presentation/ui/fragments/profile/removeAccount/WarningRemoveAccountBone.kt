/*
 * Backs the remove-account warning screen: it builds the fragment as its seed and handles that
 * fragment's buttons. Confirming starts the removal request in the background and leaves the
 * screen at once, while cancelling or being orphaned invokes the close callback.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.profile.removeAccount

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.kodein.di.conf.KodeinGlobalAware
import org.kodein.di.generic.instance
import pro.horovodovodo4ka.bones.Phalanx
import pro.horovodovodo4ka.bones.extensions.goBack
import ru.lorveren.moretv.purchase_api.PurchaseService

class WarningRemoveAccountBone(
    var closeCallback: (() -> Unit)? = null,
    val onRemoveSuccess: (() -> Unit)? = null
) : Phalanx(), KodeinGlobalAware,
    CoroutineScope {
    override val seed = { WarningRemoveAccountFragment() }

    /**
     * The empty exception handler swallows a failed removal request, and SupervisorJob keeps one
     * failed child from cancelling the scope.
     */
    override val coroutineContext: CoroutineContext =
        Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }

    val purchaseService: PurchaseService by instance()

    fun onRemoveAccountClick() {
        launch(Dispatchers.IO) {
            RemoveAccountRequest().execute()

            // This runs on the IO thread, and only if execute returns without throwing; the screen
            // may already be gone by then.
            onRemoveSuccess?.invoke()
        }
        // This runs straight after launch, without waiting for the request to finish.
        goBack()
    }

    fun onCancelOrBack() {
        closeCallback?.invoke()
        goBack()
    }


    override fun onOrphaned() {
        super.onOrphaned()
        closeCallback?.invoke()
    }
}
