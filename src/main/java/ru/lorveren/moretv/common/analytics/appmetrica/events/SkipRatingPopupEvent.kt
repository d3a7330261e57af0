package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
    При отказе от оценки приложения в окне с вопросом оценки
 *@param action выбранный вариант отказа
* */
class SkipRatingPopupEvent(val action: SkipRatingDialogAction) : BaseAppMetricaEvent() {
    override val screen: String =  "project"
    override val block: String =  "rate_app"
    override val name: String =  "button"
    /**
     * Sends the constant name as is, e.g. not_now, so renaming constants changes reports.
     */
    override val eventValue: String =  action.name
}
