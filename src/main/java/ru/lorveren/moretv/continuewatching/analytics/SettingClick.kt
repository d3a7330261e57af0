/*
 * Describes a tap on a continue-watching toggle in the profile screen, whose value comes from the
 * setting's subtype and enabled flag; it takes no project or track id.
 */
package ru.lorveren.moretv.continuewatching.analytics

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent
import ru.lorveren.moretv.continuewatching.domain.SettingItemType

class SettingClick(
    val settingItemType: SettingItemType
) : BaseAppMetricaEvent() {

    override val screen: String = "profile"
    override val block: String = "continue_watching"
    override val name: String = "button"

    override val metricaParams: Map<String, Any> get() {
        return super.metricaParams + mapOf(
            "event_type" to "click",
            "event_value" to getEventValueBySetting()
        )
    }

    // Reports the state the setting is being switched to, so the current state is inverted
    fun getEventValueBySetting(): String {
        // Example: MiniWidget with enabled true yields continue_watching_bar_off.
        val isOn = settingItemType.enabled
        // No else branch, so a new SettingItemType subtype won't compile until mapped here.
        return when (settingItemType) {
            is SettingItemType.AutorunOnRotate -> if (isOn) "rotate_phone_off" else "rotate_phone_on"
            is SettingItemType.MiniWidget -> if (isOn) "continue_watching_bar_off" else "continue_watching_bar_on"
        }
    }
}
