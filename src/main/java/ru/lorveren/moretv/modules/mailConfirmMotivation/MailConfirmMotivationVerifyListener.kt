package ru.lorveren.moretv.modules.mailConfirmMotivation

import ru.lorveren.moretv.common.analytics.appmetrica.events.MailConfirmationMotivationPromoEvent

/**
 * Implementers send the verification request with a day count and post analytics events.
 */
interface MailConfirmMotivationVerifyListener {
    /**
     * Метод отправляет запрос на подтверждение email с количеством дней days
     */
    fun sendVerifyEmail(days: Int)

    /**
     * Метод отправляет событие в аналитику
     */
    fun sendEvent(event: MailConfirmationMotivationPromoEvent)
}
