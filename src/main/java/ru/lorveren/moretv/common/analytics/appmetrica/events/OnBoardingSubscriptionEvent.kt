/*
 * Reports the subscribe tap on onboarding as a sub_initiate event whose value names the product
 * kind.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.purchase_api.models.ProductType

/**
 * Событие нажатия на кнопку подписаться на онбординге
 */
class OnBoardingSubscriptionEvent(productType: ProductType?) : BaseAppMetricaEvent() {
    override val screen = "default"
    override val block = "onboarding"
    override val name = "sub_initiate"
    /**
     * A null type, or any type other than trial and offer, falls back to "sub", so the value is
     * always one of three strings.
     */
    override val eventValue = when (productType) {
        ProductType.trial -> "trial"
        ProductType.offer -> "offer"
        else -> "sub"
    }
}
