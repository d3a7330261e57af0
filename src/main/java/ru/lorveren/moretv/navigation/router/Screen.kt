package ru.lorveren.moretv.navigation.router

/**
 * Базовый экран для инкапуслирования параметров навигации
 */
interface Screen<T:ScreenSpec> {
    /**
     * Mutable, so a screen's navigation parameters can be replaced after creation.
     */
    var screenSpec: T
}
