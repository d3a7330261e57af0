/*
 * Backs the AVOD popup screen. On creation it clears the stored show-popup preference and logs the
 * offer as shown, then serves trial-day text and highlighted strings to the view. Each button
 * click posts an analytics event first and then hands control to hostBone, which closes the dialog
 * or opens the paywall.
 */
package ru.lorveren.moretv.avod.common.viewModels

import android.text.Spannable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.avod.common.analytics.AvodPopupEvent
import ru.lorveren.moretv.avod.common.presentation.AvodPopupBone
import ru.lorveren.moretv.avod.common.useCases.GetSpannableUseCase
import ru.lorveren.moretv.avod.common.useCases.GetTrialProductUseCase
import ru.lorveren.moretv.common.services.sharedpreferences.PreferencesStorageRepository

class AvodPopupViewModel(
    private val preferencesStorageRepository: PreferencesStorageRepository,
    private val analyticService: AnalyticService,
    private val getSpannableUseCase: GetSpannableUseCase,
    private val getTrialProductUseCase: GetTrialProductUseCase,
    private val hostBone: AvodPopupBone
) : ViewModel() {

    /**
     * Runs once per instance on Dispatchers.IO. The preference write finishes before the
     * show_offer event is posted, and both happen off the main thread.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesStorageRepository.setShowAvodPopup(false)
            sendShowOfferEvent()
        }
    }

    /**
     * Returns null when no product is offered or the product has no free trial period. Otherwise
     * it returns that period's days text.
     */
    fun getTrialDays(): String? {
        val trialPlan = getTrialProductUseCase.invoke()
        return trialPlan?.freeTrialPeriod?.daysString
    }

    /**
     * The buy_trial event is posted before navigating, so it goes out before control passes to
     * hostBone.
     */
    fun openPaywallClick() {
        sendBuyTrialEvent()
        hostBone.openPaywall()
    }

    /**
     * Same order as openPaywallClick: the close event goes first, then hostBone dismisses the
     * dialog.
     */
    fun closeDialogClick() {
        sendDialogCloseEvent()
        hostBone.closeDialog()
    }

    fun getSpannableString(title: String, description: String): Spannable {
        return getSpannableUseCase(title, description)
    }

    private fun sendDialogCloseEvent() {
        analyticService.post(
            AvodPopupEvent(
                eventBlock = AvodPopupEvent.Companion.AvodPopupEventBlock.AVOD_POPUP,
                eventType = AvodPopupEvent.Companion.AvodPopupEventType.CLICK,
                eventName = AvodPopupEvent.Companion.AvodPopupEventName.BUTTON,
                value = AvodPopupEvent.Companion.AvodPopupEventValue.CLOSE
            )
        )
    }

    private fun sendBuyTrialEvent() {
        analyticService.post(
            AvodPopupEvent(
                eventBlock = AvodPopupEvent.Companion.AvodPopupEventBlock.AVOD_POPUP,
                eventType = AvodPopupEvent.Companion.AvodPopupEventType.CLICK,
                eventName = AvodPopupEvent.Companion.AvodPopupEventName.BUTTON,
                value = AvodPopupEvent.Companion.AvodPopupEventValue.BUY_TRIAL
            )
        )
    }

    /**
     * Uses the default block and the auto type, unlike the two click events, which use the
     * avod_popup block.
     */
    private fun sendShowOfferEvent() {
        analyticService.post(
            AvodPopupEvent(
                eventBlock = AvodPopupEvent.Companion.AvodPopupEventBlock.DEFAULT,
                eventType = AvodPopupEvent.Companion.AvodPopupEventType.AUTO,
                eventName = AvodPopupEvent.Companion.AvodPopupEventName.SHOW_OFFER,
                value = AvodPopupEvent.Companion.AvodPopupEventValue.AVOD_POPUP
            )
        )
    }
}
