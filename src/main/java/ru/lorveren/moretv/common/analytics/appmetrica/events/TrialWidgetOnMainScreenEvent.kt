/*
 * Reports which variant of the main-screen trial widget was shown, sending the variant as
 * event_value with an auto event type on top of the base parameters.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие, указывающее, какой тип виджета с пробной подпиской был отображен.
 */
class TrialWidgetOnMainScreenEvent(val eventType: String) : BaseAppMetricaEvent() {

    /**
     * These are the known variant values, but the constructor takes any String, so eventType is
     * not limited to these three.
     */
    companion object {
        const val TRIAL_WIDGET_EVENT_TYPE_CONTROL = "control"
        const val TRIAL_WIDGET_EVENT_TYPE_TEST_1 = "test1"
        const val TRIAL_WIDGET_EVENT_TYPE_TEST_2 = "test2"
    }

    override val name: String = "experiment"
    override val block: String = "AB_MORE3906"
    override val screen: String = "main"

    override val metricaParams get() = super.metricaParams +
        mapOf("event_value" to eventType, "event_type" to "auto")
}
