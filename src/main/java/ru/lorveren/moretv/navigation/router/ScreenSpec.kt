package ru.lorveren.moretv.navigation.router

/**
 * Настройка окна
 */
interface ScreenSpec {
    /**
     * Decides display: embedded, fullscreen, or left to the screen itself.
     */
    val style: ScreenStyle

    /**
     * Используется для проверки, совпадают ли пропсы вызываемого экрана с целевым
     */
    fun matches(other: ScreenSpec): Boolean
}
