/*
 * Describes a search button press in the catalog, sending the button kind as the event value.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import java.util.Locale

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Нажатие кнопки поиска: текстового (лупа) или голосового (микрофон)
 */
class SearchButtonEvent(type: SearchButtonType) : BaseAppMetricaEvent() {
    override val name = "button"
    override val screen = "catalog"
    override val block = "search"
    /**
     * Lowercased with Locale.ROOT, so VOICE becomes "voice" whatever the device locale.
     */
    override val eventValue = type.name.lowercase(Locale.ROOT)
}
