package ru.lorveren.moretv.common.modules.errorResponse

/*
 * Вспомогательный класс для добавления null значения для from
 */
data class SendErrorResponseHolder(
    val subject: String,
    val from: String?,
    val contents: String
)
