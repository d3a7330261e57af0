package ru.lorveren.moretv.common.analytics.thot.analyticProviders

import ru.lorveren.moretv.common.analytics.thot.analyticEvents.AnalyticEvent

/**
 * провайдер сбора аналитики, каждый сервис сбора аналитики должен конфигурировать его
 */
interface AnalyticProvider {

    /**
     * конфигурация сервиса сбора аналитки
     */
    fun bootstrap()

    /**
     * передача события в сервис сбора аналитики
     */
    fun post(event: AnalyticEvent)
}
