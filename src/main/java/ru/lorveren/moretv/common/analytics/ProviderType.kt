package ru.lorveren.moretv.common.analytics

/**
 * Фильтр стриминг-сервисов
 */
@Suppress("EnumEntryName")
enum class ProviderType {

    /** Сервис - Яндекс **/
    YANDEX,

    /** Любой другой сервис **/
    OTHER
}
