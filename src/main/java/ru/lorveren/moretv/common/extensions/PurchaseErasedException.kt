package ru.lorveren.moretv.common.extensions

/**
 * Исключение, прерывающее выполнение покупки; оборачивает исходную ошибку.
 */
class PurchaseErasedException(realException: Throwable? = null) : Exception(realException)
