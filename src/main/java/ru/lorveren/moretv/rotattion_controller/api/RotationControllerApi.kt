package ru.lorveren.moretv.rotattion_controller.api

/**
 * API для контроля и управления разворотом экрана приложения
 */
interface RotationControllerApi {

    /**
     * Disable auto orientation
     */
    fun disable()

    /**
     * Enable auto orientation
     */
    fun enable()

    /**
     * интерфейс к которому можно обратиться из вью для принудительного изменения ориентации
     * @param orientation - тип ориентации, который хотим применить
     */
    fun setManualOrientation(orientation: OrientationType)

}
