package ru.lorveren.moretv.androidtv.analytics

/**
 * Вспомогательная аннотация для ключей удаленной настройки,
 * используемых из приложения
 */
annotation class RemoteKey {
    /**
     * This empty companion lets key constants be declared as extensions on RemoteKey.Companion.
     */
    companion object
}
