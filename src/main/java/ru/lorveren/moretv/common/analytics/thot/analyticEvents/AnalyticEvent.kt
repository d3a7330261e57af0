package ru.lorveren.moretv.common.analytics.thot.analyticEvents

/**
 * Shared base lets AnalyticProvider.post accept App Metrica and Google Analytics events alike.
 */
interface AnalyticEvent {

    /**
     * название события аналитики
     */
    val name: String
}
