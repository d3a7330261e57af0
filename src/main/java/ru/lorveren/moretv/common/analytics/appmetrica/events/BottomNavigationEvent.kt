/*
 * Describes a bottom-menu tap, using the enum entry names (not the displayed labels) for both the
 * current screen and the event name.
 */
package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

class BottomNavigationEvent(
    currentPage: Page,
    newPage: Page
) : BaseAppMetricaEvent() {
    override val screen: String = currentPage.name
    override val block: String = "menu"
    override val name: String = newPage.name

    enum class Page(val desc: String) {
        main("Главная"), catalog("Каталог"), tv("ТВ"), profile("Профиль"), unspecified("");

        companion object {
            /**
             * Finds an entry by exact match on its displayed label. Any label that fails to match,
             * such as a different spelling, falls back to unspecified.
             */
            operator fun invoke(from: String): Page = Page.values().find { it.desc == from } ?: unspecified
        }
    }
}
