package ru.lorveren.moretv.common.analytics.appmetrica.events

import ru.lorveren.moretv.analytics_api.events.appMetrica.BaseAppMetricaEvent

/**
    При показе окна с вопросом оценки приложения
* */
class ShowRatePopupEvent : BaseAppMetricaEvent() {
    /**
     * Shares screen and block with SkipRatingPopupEvent; only the name differs.
     */
    override val screen: String =  "project"
    override val block: String =  "rate_app"
    override val name: String =  "show"
}
