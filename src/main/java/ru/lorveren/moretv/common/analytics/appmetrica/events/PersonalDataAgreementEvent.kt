/*
 * Click on the personal-data agreement flag during signup. The chosen flag state is sent as
 * event_value, with a click event type.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class PersonalDataAgreementEvent(
    override val screen: String,
    private val value: PersonalDataAgreementEventValue
) : BaseAppMetricaEvent() {
    companion object {
        /**
         * The string in value is what gets sent, not the enum name: CHECK sends "0" and UNCHECK
         * sends "1".
         */
        enum class PersonalDataAgreementEventValue(val value: String) {
            CHECK("0"),
            UNCHECK("1")
        }
    }
    override val block: String = "signup"
    override val name: String = "flag_personal_data"
    private val eventType: String = "click"




    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf(
        "event_value" to value.value,
        "event_type" to eventType
    )
}
