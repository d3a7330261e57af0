/*
 * Constant-valued AppMetrica event sharing screen and block with ImpressionsScreenClickEvent, with
 * no extra parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events.impressions

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class ShowImpressionsOverlayEvent : BaseAppMetricaEvent() {
    override val screen: String = "project"
    override val block: String = "like"
    override val name: String = "show"
}
