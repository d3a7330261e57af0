/*
 * Chooses which analytics event to post for a paywall interaction and sends it through
 * AnalyticService. The event type picks the branch. Inside each branch the flags for the paywall
 * variant are tested in a fixed order, and the first match wins when several flags are true. The
 * buy, selection and Wink-open branches need a product and send nothing without one. Close and
 * restore always post an event.
 */
package ru.lorveren.moretv.paywall.mobile.domain.useCases

import ru.lorveren.moretv.analytics_api.AnalyticService
import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.paywall.mobile.analytics.AvodPaywallButtonsClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.AvodShowPaywallEvent
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallBuyButtonClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallCloseButtonClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallRestoreButtonClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallScreenEventType
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallShowEvent
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallWithFewPurchasesBuyClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallWithFewPurchasesSelectClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.PaywallWithFewPurchasesShowEvent
import ru.lorveren.moretv.paywall.mobile.analytics.WelcomePaywallButtonClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.WelcomePaywallShowEvent
import ru.lorveren.moretv.paywall.mobile.analytics.WinkPaywallBuyMoreButtonClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.WinkPaywallBuyWinkButtonClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.WinkPaywallCloseButtonClickEvent
import ru.lorveren.moretv.paywall.mobile.analytics.WinkPaywallShowEvent
import ru.lorveren.moretv.purchase_api.extensions.hasTrial
import ru.lorveren.moretv.purchase_api.models.Product

class PaywallSendAnalyticEventUseCase(
    private val analyticService: AnalyticService,
) {
    operator fun invoke(
        eventType: PaywallScreenEventType,
        isFromProfile: Boolean,
        isWelcomeOffer: Boolean,
        isWinkPaywall: Boolean,
        isPaywallWithFewPurchases: Boolean = false,
        isAvodPaywall: Boolean = false,
        currentProducts: List<Product>? = null,
        product: Product? = null,
    ) {
        when(eventType) {
            PaywallScreenEventType.SHOW -> {
                // Order matters here. A Wink paywall that is also a few-purchases paywall skips
                // the Wink event and reaches the few-purchases branch. With no product on a
                // paywall that is not few-purchases, event stays null and nothing is sent.
                val event: BaseAppMetricaEvent? = when {
                    isWinkPaywall && !isPaywallWithFewPurchases && product != null -> WinkPaywallShowEvent(product.type)
                    isAvodPaywall && product != null -> AvodShowPaywallEvent(product.type)
                    isPaywallWithFewPurchases -> PaywallWithFewPurchasesShowEvent(
                        currentProducts?.hasTrial() == true
                    )
                    // A welcome offer gets its own show event only for a trial product. A
                    // non-trial welcome product reports the generic PaywallShowEvent.
                    product != null && isWelcomeOffer && product.isTrialType -> WelcomePaywallShowEvent()
                    product != null -> PaywallShowEvent(product.type)
                    else -> null
                }
                if (event != null) analyticService.post(event)
            }
            PaywallScreenEventType.CLICK_CLOSE -> {
                analyticService.post(
                    when {
                        // The Wink close event needs a product, so a Wink paywall without one
                        // falls through to the Avod, welcome or generic close event.
                        isWinkPaywall && !isPaywallWithFewPurchases && product != null -> WinkPaywallCloseButtonClickEvent(product.type)
                        isAvodPaywall -> AvodPaywallButtonsClickEvent(AvodPaywallButtonsClickEvent.ButtonAction.close)
                        isWelcomeOffer -> WelcomePaywallButtonClickEvent(WelcomePaywallButtonClickEvent.Action.close)
                        else -> PaywallCloseButtonClickEvent()
                    }
                )
            }
            PaywallScreenEventType.CLICK_BUY -> {
                // With no product, no buy event is sent at all. This is what lets the branches
                // below use product without null checks.
                if (product == null) return

                analyticService.post(
                    when {
                        isWinkPaywall && !isPaywallWithFewPurchases -> WinkPaywallBuyMoreButtonClickEvent(product.type)
                        isAvodPaywall -> AvodPaywallButtonsClickEvent(AvodPaywallButtonsClickEvent.ButtonAction.close)
                        // This is the only event that reads isFromProfile.
                        isPaywallWithFewPurchases -> PaywallWithFewPurchasesBuyClickEvent(
                            product = product,
                            hasTrial = currentProducts?.hasTrial() == true,
                            isFromProfile = isFromProfile
                        )
                        // A non-trial purchase on a welcome offer is reported as the generic
                        // PaywallBuyButtonClickEvent.
                        isWelcomeOffer && product.isTrialType -> WelcomePaywallButtonClickEvent(
                            WelcomePaywallButtonClickEvent.Action.trial
                        )
                        else -> PaywallBuyButtonClickEvent(product.type)
                    }
                )
            }
            PaywallScreenEventType.CLICK_RESTORE -> {
                analyticService.post(
                    when {
                        // Restore has no Wink or few-purchases variant, so those paywalls report
                        // the Avod, welcome or generic restore event, depending on the other
                        // flags.
                        isAvodPaywall -> AvodPaywallButtonsClickEvent(AvodPaywallButtonsClickEvent.ButtonAction.restore)
                        isWelcomeOffer -> WelcomePaywallButtonClickEvent(WelcomePaywallButtonClickEvent.Action.restore)
                        else -> PaywallRestoreButtonClickEvent()
                    }
                )
            }
            PaywallScreenEventType.SELECTED_PURCHASE -> {
                // A purchase selection is tracked only on few-purchases paywalls, and only when
                // the selected product is known.
                if (isPaywallWithFewPurchases && product != null) {
                    analyticService.post(
                        event = PaywallWithFewPurchasesSelectClickEvent(
                        product = product,
                        hasTrial = currentProducts?.hasTrial() == true
                    ))
                }
            }

            PaywallScreenEventType.OPEN_WINK -> {
                // Opening Wink is posted whatever the paywall flags are, but only when a product
                // is present.
                if (product != null) {
                    analyticService.post(event = WinkPaywallBuyWinkButtonClickEvent(product.type))
                }
            }
        }
    }

}
