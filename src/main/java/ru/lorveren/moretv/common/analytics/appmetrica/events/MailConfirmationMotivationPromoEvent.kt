/*
 * Click event for the mail-confirmation promo. It takes block and name as plain strings, defaults
 * the screen to profile and adds a fixed click event type.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class MailConfirmationMotivationPromoEvent(
    override val block: String,
    override val name: String,
    override val screen : String = "profile"
) : BaseAppMetricaEvent() {
    /**
     * The nested enums hold the block and name strings in their value property. The constructor
     * takes plain strings, not these enums.
     */
    companion object {
        enum class MailConfirmationMotivationPromoEventBlock(val value: String) {
            POPUP("popup"),
            DEFAULT("default")

        }

        enum class MailConfirmationMotivationPromoEventName(val value: String) {
            GET_DAYS("get_days"),
            GET_DAYS_CLOSE("get_days_close"),
            DAYS_SAVE("days_save"),
            DAYS_OK("days_ok"),
            DAYS_RESEND("days_resend"),
            DAYS_ACTIVATE("days_activate"),

        }
    }

    private val eventType: String = "click"




    /**
     * A getter, so the base parameters are rebuilt on every read.
     */
    override val metricaParams: Map<String, Any> get() = super.metricaParams + mapOf("event_type" to eventType)
}
