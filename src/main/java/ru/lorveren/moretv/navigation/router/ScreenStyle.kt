package ru.lorveren.moretv.navigation.router

/**
 * Enum стилей отображения
 */
enum class ScreenStyle {
    /**
     * Встраиваем поверх текущего контента
     */
    EMBED,

    /**
     * Разворачиваем поверх всего экрана
     */
    FULLSCREEN,

    /**
     * Не учитываем или обрабатываем самостоятельно
     */
    NEVERMIND
}
