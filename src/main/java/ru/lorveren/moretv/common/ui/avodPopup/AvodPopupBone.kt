/*
 * Holds the logic shared by the Avod popup. Subclasses decide how to close the dialog and open the
 * paywall. This base class exposes the product offered for purchase and builds the description
 * with the title highlighted. It also posts analytics events for showing the offer, closing the
 * popup and choosing the trial. Services come from the global Kodein container.
 */
package ru.lorveren.moretv.common.ui.avodPopup

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.generic.instance
import org.kodein.di.conf.KodeinGlobalAware
import pro.horovodovodo4ka.bones.Phalanx
import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventBlock
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventName.BUTTON
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventName.SHOW_OFFER
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventType.AUTO
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventType.CLICK
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventValue.AVOD_POPUP
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventValue.BUY_TRIAL
import ru.lorveren.moretv.common.analytics.appmetrica.events.AvodPopupEvent.Companion.AvodPopupEventValue.CLOSE
import ru.lorveren.moretv.common.utils.EntityScope
import ru.lorveren.moretv.purchase_api.PurchaseService
import ru.lorveren.moretv.purchase_api.models.Product

/**
 * Coroutines launched by subclasses run in the EntityScope that this class delegates
 * CoroutineScope to.
 */
abstract class AvodPopupBone: Phalanx(), KodeinGlobalAware, CoroutineScope by EntityScope() {

    abstract fun closeDialog()
    abstract fun openPaywall()

    /**
     * Both services are resolved lazily from global Kodein on first access, so they must be bound
     * before any method here runs.
     */
    private val purchaseService: PurchaseService by instance()
    private val analyticService: AnalyticService by instance()

    /**
     * Read from the purchase service on every access rather than cached; null means no product is
     * available to buy.
     */
    val productForBuy: Product? get() = purchaseService.availableForBuyProduct

    // Highlights the title that follows the opening quote in the description
    fun getSpannableDescription(title: String, description: String): Spannable {
        // The span starts one character after the first «. For "Watch «Film» now" the quote is at
        // 6, so the span covers 7 to 11, which is "Film". Without a quote, indexOf gives -1 and
        // the span starts at 0. The title must fit in the rest of the text, or setSpan throws.
        val startPosition = description.indexOf(START_OF_TITLE) + 1
        val endPosition = startPosition + title.length
        val styledDescription = SpannableString(description)
        styledDescription.setSpan(ForegroundColorSpan(Color.WHITE), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledDescription.setSpan(StyleSpan(Typeface.BOLD), startPosition, endPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        return styledDescription
    }

    /**
     * The show event is logged under the DEFAULT block as AUTO because the popup appears without a
     * tap. The close and trial events use the AVOD_POPUP block as CLICK.
     */
    fun sendShowOfferEvent() {
        analyticService.post(AvodPopupEvent(
            eventBlock = AvodPopupEventBlock.DEFAULT,
            eventType = AUTO,
            eventName = SHOW_OFFER,
            value = AVOD_POPUP
        ))
    }

    fun sendDialogCloseEvent() {
        analyticService.post(AvodPopupEvent(
            eventBlock = AvodPopupEventBlock.AVOD_POPUP,
            eventType = CLICK,
            eventName = BUTTON,
            value = CLOSE
        ))
    }

    fun sendBuyTrialEvent() {
        analyticService.post(AvodPopupEvent(
            eventBlock = AvodPopupEventBlock.AVOD_POPUP,
            eventType = CLICK,
            eventName = BUTTON,
            value = BUY_TRIAL
        ))
    }

    companion object {
        private const val START_OF_TITLE = "«"
    }
}
