/*
 * Defines an automatic show event for the default button on either the signin or the signup
 * screen, chosen through the nested enum.
 */
package ru.lorveren.moretv.register_login.analytics

import java.util.Locale

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class WinkFooterShowEvent(
    eventScreen: WinkFooterShowEventScreen
    ) : BaseAppMetricaEvent() {

    companion object {
        enum class WinkFooterShowEventScreen {
            SIGNIN,
            SIGNUP
        }
    }

    override val screen: String = eventScreen.name.toLowerCase(Locale.ROOT)
    override val block = "default"
    override val name = "button"
    /**
     * event_value is set through this override, not in the map below.
     */
    override val eventValue: String? = "wink"


    override val metricaParams: Map<String, Any>
        get() = super.metricaParams + mapOf(
            "event_type" to "auto"
        )
}
