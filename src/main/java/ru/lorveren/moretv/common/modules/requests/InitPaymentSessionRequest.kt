package ru.lorveren.moretv.common.modules.requests

/**
 * Модель для запроса инициализации сессии (Запроса возможности покупать).
 * Поля:
 * successUrl - url to page which will be opened after successful operation
 * failUrl - url to page which will be opened after unsuccessful operation
 */
data class InitPaymentSessionRequest(
        val tariffId: Int,
        val paymentSystemId: Int,
        val paymentMethodId: Int,

        val duid: String,

        val manufacturer: String,
        val successUrl: String = "",
        val failUrl: String = "",
        val model: String,
        val email: String? = null,
        val trial: Boolean = false,

        val terminalId: String? = null
)
