/*
 * Defines the analytics event for pressing continue on the wink_proposal block of the profile
 * screen, tagged as a click on top of the base parameters.
 */
package ru.lorveren.moretv.androidtv.presentation.ui.fragments.wink.ananlytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WinkInfoContinueButtonClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "profile"
    override val block: String = "wink_proposal"
    override val name: String = "button"
    override val eventValue: String = "continue"

    /**
     * The plus operator builds a new map, so a base event_type entry is overridden and not
     * duplicated.
     */
    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + ("event_type" to "click")
}
