/*
 * Describes a catalog tab switch, sending the enum entry name as the event name.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class CatalogTabEvent(name: CatalogType) : BaseAppMetricaEvent() {
    override val screen: String = "catalog"
    override val block: String = "default"
    override val name: String = name.name

    enum class CatalogType(val desc: String) {
        series("Сериалы"), films("Фильмы"), show("Шоу"), kids("Мультфильмы"), unspesified("");

        companion object {
            /**
             * Matches the displayed tab label exactly against desc. An unknown label maps to
             * unspesified, whose empty desc also matches an empty input.
             */
            operator fun invoke(from: String): CatalogType = CatalogType.values().find { it.desc == from } ?: unspesified
        }
    }
}
