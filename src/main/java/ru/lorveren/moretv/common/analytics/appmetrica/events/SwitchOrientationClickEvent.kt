package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
 * Событие - Клик на кнопку переключения экрана (Растянуть экран на весь экран / Оставить исходный размер)
 */
class SwitchOrientationClickEvent : BaseAppMetricaEvent() {
    override val screen: String = "player"
    override val block: String = "footer"
    override val name: String = "size"
}
