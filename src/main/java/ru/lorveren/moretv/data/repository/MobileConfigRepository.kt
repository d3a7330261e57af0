package ru.lorveren.moretv.data.repository

/**
 * Репозиторий с настройками, которые зависят от сборки моб. приложения.
 */
interface MobileConfigRepository {
    /**
     * Доступен ли модуль платежей
     */
    fun isPaymentAvailable(): Boolean

    /**
     * Активный флейвор
     */
    fun getActiveFlavor(): String

    /**
     * Тип устройства (телефон или планшет)
     */
    fun isTablet(): Boolean
}
