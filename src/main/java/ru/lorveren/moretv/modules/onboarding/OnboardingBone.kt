/*
 * Drives the onboarding screen: the bone seeds an OnboardingFragment, holds a ViewState that calls
 * notifyChange on every assignment, and starts either the pay wall or a subscription restore. The
 * restore runs as a coroutine on the main dispatcher, and the bone cancels that scope once it is
 * orphaned.
 */
package ru.lorveren.moretv.modules.onboarding

import android.content.Context
import kotlin.coroutines.CoroutineContext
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
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AlreadySubscribedEvent
import ru.lorveren.moretv.common.widgets_new.layouts.didSet
import ru.lorveren.moretv.modules.subscription.ui.PayWallBone

class OnboardingBone : Phalanx(), KodeinGlobalAware, CoroutineScope {

    override val seed = { OnboardingFragment() }
    val context: Context by instance(App)
    private val analyticService: AnalyticService by instance()
    /**
     * A failed child does not cancel the SupervisorJob, so the scope stays usable for later
     * launches.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Main + SupervisorJob()

    /**
     * Must be assigned before the pay wall reports a result, or the call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onPaySuccess: (Boolean) -> Unit

    var state: ViewState by didSet(ViewState(true)) { notifyChange() }

    fun presentPayWall() {
        present(
            PayWallBone(
                onCancel = { onPaySuccess(false) },
                onSuccess = {
                    onPaySuccess(true)
                    true
                }
            )
        )
    }

    fun onClickSubscriptionRecovery() {
        // Disable the recovery button until the restore flow finishes
        state = state.copy(enabledRecoveryBtn = false)
        analyticService.post(AlreadySubscribedEvent())
        launch {
            OnBoardingRestoreSubscriptionFlow().runFlow(this@OnboardingBone)
        }.invokeOnCompletion {
            state = state.copy(enabledRecoveryBtn = true)
        }
    }

    override fun onOrphaned() {
        super.onOrphaned()
        // Cancels any running restore flow, whose completion handler then re-enables the button.
        cancel()
    }

    data class ViewState(val enabledRecoveryBtn: Boolean)
}
