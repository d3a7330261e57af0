/*
 * Reports that the success screen after the authorization data exchange was shown, using the
 * default block and an event_value of success.
 */
package ru.lorveren.moretv.linkingcardtv.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие для отображения экрана успешного обмена данных для авторизации
 */
internal class ShowQrSuccessEvent(
    isTrial: Boolean,
    isOffer: Boolean,
) : BaseAppMetricaEvent() {
    override val name: String = "show"
    override val screen: String = getScreen(isTrial, isOffer)
    override val block = "default"

    /**
     * This getter rebuilds the map on each access, so the base parameters are read fresh every
     * time.
     */
    override val metricaParams: Map<String, Any> get() =
        super.metricaParams +
            mapOf(
                "event_value" to "success",
                "event_type" to "auto"
            )
}
