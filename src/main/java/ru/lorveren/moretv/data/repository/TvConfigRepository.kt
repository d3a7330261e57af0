package ru.lorveren.moretv.data.repository

/**
 * Репозиторий с настройками, которые зависят от сборки ТВ приложения
 */
interface TvConfigRepository {
    /**
     * Является ли сборка AOSP
     */
    fun isBuildForAosp(): Boolean
}
