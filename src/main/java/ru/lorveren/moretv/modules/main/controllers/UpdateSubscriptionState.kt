package ru.lorveren.moretv.modules.main.controllers

/**
 * Starts as Pending. Once a request starts, the controller never returns it to Pending.
 */
sealed class UpdateSubscriptionState {
    /** Идет обновление подписки
     */
    object Loading : UpdateSubscriptionState()

    /** Продление подписки прошло успешно
     */
    object Success : UpdateSubscriptionState()

    /** Ошибка при запросе
     */
    data class Error(val errorCode: Int) : UpdateSubscriptionState()

    /** Ожидание. Запрос не отправлен
     */
    object Pending : UpdateSubscriptionState()
}
